/*
 * Sets the trip list layout and the status bar colour, and closes through finishActivity from
 * either the back image or system Back.
 */
package com.dalnotec.driver.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;

public class TripDetailsList extends BaseActivity {


    @BindView(R.id.trip_details_list)
    RecyclerView Tripdetaisl;
    @BindView(R.id.tv_info)
    TextView InfoText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_details_list);

        changeStatusBarColor(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.img_back)
    public void back() {
        finishActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first, then BaseActivity's finishActivity.
        finishActivity(this);
    }
}
