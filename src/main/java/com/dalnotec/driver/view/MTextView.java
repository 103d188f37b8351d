/*
 * An AppCompatTextView that sets the ProximaNova Regular font from the app's assets in each of its
 * three constructors.
 */
package com.dalnotec.driver.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MTextView extends AppCompatTextView {

    public MTextView(Context context) {
        super(context);
        style(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        style(context);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        style(context);
    }

    private void style(Context context) {
        // Each instance reads the font file from assets again rather than sharing one Typeface.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/ProximaNova-Regular.ttf");
        setTypeface(tf);
    }

}
