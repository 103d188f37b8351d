/*
 * A ToggleButton that sets the Lato Regular font from the app's assets in all four constructors,
 * so its on and off text share that font.
 */
package com.dalnotec.driver.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * Suppresses the lint warning about extending the platform ToggleButton instead of an AppCompat
 * class.
 */
@SuppressLint("AppCompatCustomView")
public class MTogglebutton extends ToggleButton {

    public MTogglebutton(Context context) {
        super(context);
        style(context);
    }

    public MTogglebutton(Context context, AttributeSet attrs) {
        super(context, attrs);
        style(context);
    }

    public MTogglebutton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        style(context);
    }

    public MTogglebutton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        style(context);
    }

    private void style(Context context) {
        // A fresh Typeface is loaded from assets for every instance.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular.ttf");
        setTypeface(tf);
    }

}
