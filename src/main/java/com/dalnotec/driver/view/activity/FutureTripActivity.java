/*
 * Future trips screen. onCreate inflates the layout and recolours the status bar, and the list,
 * info text and pending count are bound by id. The screen closes through the back image click or
 * the system back button, and both paths call finishActivity on this activity.
 */
package com.dalnotec.driver.view.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;

public class FutureTripActivity extends BaseActivity {

    @BindView(R.id.future_trip_list)
    ListView FutureTripList;
    @BindView(R.id.tv_info)
    TextView InFo;
    @BindView(R.id.tv_pending_count)
    TextView PendingCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_future_trips);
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
        this.finishActivity(this);
    }
}
