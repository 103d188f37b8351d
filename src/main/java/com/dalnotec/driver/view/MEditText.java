/*
 * An EditText that applies the ProximaNova Regular font from the app's assets in each of its four
 * constructors, so the font holds however the field is created.
 */
package com.dalnotec.driver.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Suppresses lint's warning about extending the platform EditText instead of the AppCompat one.
 */
@SuppressLint("AppCompatCustomView")
public class MEditText extends EditText {

    public MEditText(Context context) {
        super(context);
        style(context);
    }

    public MEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        style(context);
    }

    public MEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        style(context);
    }

    public MEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        style(context);
    }

    private void style(Context context) {
        // Each instance loads its own Typeface from the asset file.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/ProximaNova-Regular.ttf");
        setTypeface(tf);
    }

}
