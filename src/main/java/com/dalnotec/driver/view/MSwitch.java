/*
 * A Switch that uses the Lato Regular font from the app's assets; only three constructors exist,
 * so the four-argument form with a default style resource is not offered here.
 */
package com.dalnotec.driver.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Switch;

public class MSwitch extends Switch {

    public MSwitch(Context context) {
        super(context);
        style(context);
    }

    public MSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        style(context);
    }

    public MSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        style(context);
    }

    private void style(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular.ttf");
        setTypeface(tf);
    }

}
