/*
 * Displays an image full screen. onCreate sets the window's fullscreen flag and inflates the
 * layout, then setImage fills the bound ImageView. When the launching intent carries an "image"
 * extra, the view shows the bundled staticmap drawable.
 */
package com.dalnotec.driver.view.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;

public class FullScreenActivity extends BaseActivity {
    @BindView(R.id.img_map_fullscreen)
    ImageView FullScreenImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen);

        setImage();
    }

    /**
     * Without an "image" extra the ImageView keeps whatever the layout gives it.
     */
    private void setImage() {
        if (getIntent().hasExtra("image")) {
            getIntent().getStringExtra("image");
           FullScreenImage.setImageResource(R.drawable.staticmap);
        }
    }

    /**
     * super handles back, and finish is then also called on this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
}
