package com.dalnotec.driver.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalnotec.driver.DashBoardActivity;
import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;

/**
 * Opened by a "Ride Rejected" push. It shows the stored reject_msg if there is one, clears the
 * ride keys as a cancelled ride does, and its button returns to the dashboard.
 */
public class TripRejectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_reject);
        PreferencesManager manager = new PreferencesManager(this);
        if (!manager.getString("reject_msg").equals(""))
            ((TextView) findViewById(R.id.tv_reject_msg)).setText(manager.getString("reject_msg"));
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
