package com.dalnotec.driver.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnotec.driver.DashBoardActivity;
import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;

/**
 * Opened by a "Ride Rejected" push. It tells the driver the ride was rejected, clears the ride
 * keys as a cancelled ride does, and its button returns to the dashboard.
 */
public class TripRejectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_reject);
        PreferencesManager manager = new PreferencesManager(this);
        manager.setString("start", "false");
        manager.setString("reached", "false");
        manager.setString("Trip_id", "");
        manager.setInt("trip_status", 0);
        manager.setString("engaged", "false");
        manager.setString("final_distance", "");
        manager.setString("ctime", "");
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TripRejectActivity.this, DashBoardActivity.class));
                finish();
            }
        });
    }
}
