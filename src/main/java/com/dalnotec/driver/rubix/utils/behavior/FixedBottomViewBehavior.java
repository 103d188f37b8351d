/*
 * CoordinatorLayout behaviour that keeps its view pinned to the bottom of the parent whenever a
 * sibling ViewPager changes. It also sets the pager's bottom padding to the pinned view's height
 * so the pager's content can end above that view.
 */
package com.dalnotec.driver.rubix.utils.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FixedBottomViewBehavior extends CoordinatorLayout.Behavior<View> {

    public FixedBottomViewBehavior() {
    }

    public FixedBottomViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only a ViewPager sibling triggers onDependentViewChanged; changes in other siblings
        // leave the child alone.
        return dependency instanceof ViewPager;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Before the first layout pass, heights are not measured yet, so nothing is moved or
        // padded.
        if (ViewCompat.isLaidOut(parent)) {
            // For a parent bottom of 1920, a child height of 150 and a bottom margin of 20, the
            // child's top is placed at 1750; the cast assumes the child's layout params carry
            // margins.
            float translationY = parent.getBottom() - child.getHeight() - ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).bottomMargin;
            child.setY(translationY);
            dependency.setPadding(dependency.getPaddingLeft(), dependency.getPaddingTop(), dependency.getPaddingRight(), child.getHeight());
        }
        return false;
    }
}
