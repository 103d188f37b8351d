/*
 * Blocks the app until GPS is on. The full-screen screen ignores the back key, and its button asks
 * the base class to show the location-settings request. Each resume closes the screen once the GPS
 * provider reports enabled.
 */
package com.dalnotec.driver.view.activity;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.OnClick;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;

public class NoLocationActivity extends BaseActivity {

    LocationManager lm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_no_location);
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, including the return from the settings screen, so turning GPS
        // on there closes this screen.
        if (lm != null) {
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                finish();
            }
        }
    }



    @OnClick(R.id.btn_on_gps)
    public void onGps() {
        displayLocationSettingsRequest(this);
    }
}
