/*
 * A Button that sets its typeface to the Lato Regular font from the app's assets in every
 * constructor, so XML-inflated and code-created buttons look alike.
 */
package com.dalnotec.driver.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Suppresses the lint warning about extending the platform Button rather than its AppCompat
 * version.
 */
@SuppressLint("AppCompatCustomView")
public class MButton extends Button {

    public MButton(Context context) {
        super(context);
        style(context);
    }

    public MButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        style(context);
    }

    public MButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        style(context);
    }

    public MButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        style(context);
    }

    private void style(Context context) {
        // A new Typeface is read from assets for each button built.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular.ttf");
        setTypeface(tf);
    }

}
