/*
 * Draws a centred car_loading image that plays loading_anim and replays it 900 ms after each run
 * ends, giving a repeating pulse. The image view is built and the first run started in
 * onAttachedToWindow, so the loop begins only once the view is attached. The view measures itself
 * with the width spec for both sides.
 */
package com.dalnotec.driver.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalnotec.driver.R;

public class HeartBeatView extends RelativeLayout implements Animation.AnimationListener {
    ImageView imageView;
    int imagePadding = 20;

    public HeartBeatView(Context context) {
        super(context);
        init(null, 0);
    }

    public HeartBeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public HeartBeatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Reads the HeartBeatView styleable attributes into the mExample fields; the TypedArray is
     * recycled once read and must not be touched after that.
     */
    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.HeartBeatView,
                defStyle, 0);

        mExampleString = a.getString(R.styleable.HeartBeatView_exampleString);
        mExampleColor = a.getColor(R.styleable.HeartBeatView_exampleColor, mExampleColor);
        // Use getDimensionPixelSize or getDimensionPixelOffset when dealing with
        // values that should fall on pixel boundaries.
        mExampleDimension = a.getDimension(R.styleable.HeartBeatView_exampleDimension, mExampleDimension);

        if (a.hasValue(R.styleable.HeartBeatView_exampleDrawable)) {
            mExampleDrawable = a.getDrawable(R.styleable.HeartBeatView_exampleDrawable);
            // Setting the callback lets the drawable ask this view to redraw itself.
            mExampleDrawable.setCallback(this);
        }
        a.recycle();



    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        setGravity(Gravity.CENTER);

        imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.car_loading);
        // 20 dp on every side; at density 2.0 that is 40 px of padding inside the view.
        imageView.setPadding(dpToPx(imagePadding), dpToPx(imagePadding), dpToPx(imagePadding), dpToPx(imagePadding));
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        addView(imageView);

        startAnimation();



    }

    /**
     * Converts with the system display density and truncates: 20 dp at density 1.5 gives 30 px,
     * while 3 dp at 1.5 gives 4.5, cut to 4.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = (int) (dp * displayMetrics.density);
        return px;
    }

    @Override
    protected void onMeasure ( int widthMeasureSpec, int heightMeasureSpec )
    {
        // Passing the width spec for the height too makes the height follow the width constraints,
        // as for a square view.
        super.onMeasure (widthMeasureSpec, widthMeasureSpec);
    }


    private void startAnimation()
    {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_anim);
        anim.setAnimationListener(this);
        imageView.startAnimation(anim);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Handler() binds to the calling thread's looper, here the UI thread on which animation
        // callbacks arrive, so the restart runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimation();
            }
        }, 900);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    private Drawable mExampleDrawable;
    private String  mExampleString;
    private int     mExampleColor = Color.RED;
    private float mExampleDimension = 0;

}
