/*
 * An AppCompatTextView that sets the ProximaNova Semibold font from the app's assets, whichever of
 * its three constructors builds it.
 */
package com.dalnotec.driver.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MTextViewBold extends AppCompatTextView {

    public MTextViewBold(Context context) {
        super(context);
        style(context);
    }

    public MTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        style(context);
    }

    public MTextViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        style(context);
    }

    private void style(Context context) {
        // The weight comes from the font file itself; no bold style flag is applied to the
        // typeface.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/ProximaNova-Semibold.ttf");
        setTypeface(tf);
    }

}
