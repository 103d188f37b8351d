/*
 * Shows the driver's trips as two swipeable pages kept in step with a TabLayout of two tabs, Past
 * and Upcoming. A bottom bar offers home, earnings and profile entries that recolour the bar and
 * leave this screen. Swiping selects the matching tab through the TabLayoutOnPageChangeListener,
 * and selecting a tab moves the pager through onTabSelected, so each side drives the other.
 * Earnings and profile open their own activities before handing this screen to finishActivity;
 * home and back only hand it over.
 */
package com.dalnotec.driver.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;
import com.dalnotec.driver.view.adapter.MyTripListAdapter;

public class MyTripsActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.tab)
    TabLayout tab;

    @BindView(R.id.tv_future)
    TextView future_trip;
    @BindView(R.id.tv_home)
    TextView home;
    @BindView(R.id.tv_myearnings)
    TextView earnings;
    @BindView(R.id.tv_profile)
    TextView profile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_future_trip_hylo);
        changeStatusBarColor(this);
        enterTransionAnimation();

        // The tabs are added before the adapter is created because the adapter is given
        // tab.getTabCount(), which is 2 here.
        tab.addTab(tab.newTab().setText("Past"));
        tab.addTab(tab.newTab().setText("Upcoming"));
        tab.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager.setAdapter(new MyTripListAdapter(getSupportFragmentManager(), tab.getTabCount()));
        // Syncs the pager to the tabs: each page change selects the tab at the same position.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));
        // A limit of 2 covers more than the one other page, so both trip pages stay created while
        // the user moves between them.
        viewPager.setOffscreenPageLimit(2);

        // Syncs the tabs to the pager, completing the two-way link with the page listener above.
        tab.setOnTabSelectedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab position 0 is Past and 1 is Upcoming, in the order they were added; the same number
        // is used as the pager page.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
    @OnClick(R.id.tv_home)
    public void home(){
        // Highlights home with the white icon, the bottom-nav colour and white text, then resets
        // the other three entries to white backgrounds and black text before leaving.
        home.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.lc_home_white,0,0);
        home.setBackgroundColor(getResources().getColor(R.color.bottm_nav_color));
        home.setTextColor(Color.parseColor("#FFFFFF"));

        future_trip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_trip_his,0,0);
        future_trip.setBackgroundColor(Color.parseColor("#FFFFFF"));
        future_trip.setTextColor(Color.parseColor("#000000"));

        earnings.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.lc_wallet_pink,0,0);
        earnings.setBackgroundColor(Color.parseColor("#FFFFFF"));
        earnings.setTextColor(Color.parseColor("#000000"));

        profile.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.lc_profile,0,0);
        profile.setBackgroundColor(Color.parseColor("#FFFFFF"));
        profile.setTextColor(Color.parseColor("#000000"));

        // Home opens no new activity; it only hands this screen to finishActivity.
        finishActivity(MyTripsActivity.this);
    }
    @OnClick(R.id.tv_myearnings)
    public void earnings(){
        // Follows the same pattern as home with earnings highlighted; the other entries switch
        // back to their non-white icons.
        earnings.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.lc_wallet_white,0,0);
        earnings.setBackgroundColor(getResources().getColor(R.color.bottm_nav_color));
        earnings.setTextColor(Color.parseColor("#000000"));

        home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_home, 0, 0);
        home.setBackgroundColor(Color.parseColor("#FFFFFF"));
        home.setTextColor(Color.parseColor("#000000"));

        future_trip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_trip_his,0,0);
        future_trip.setBackgroundColor(Color.parseColor("#FFFFFF"));
        future_trip.setTextColor(Color.parseColor("#000000"));

        profile.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.lc_profile,0,0);
        profile.setBackgroundColor(Color.parseColor("#FFFFFF"));
        profile.setTextColor(Color.parseColor("#000000"));

        // The next screen is started before this one is handed to finishActivity.
        startActivity(new Intent(MyTripsActivity.this, EarningActivity.class));
        finishActivity(MyTripsActivity.this);
    }
    @OnClick(R.id.tv_profile)
    public void profile(){
        profile.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.lc_profile_white,0,0);
        profile.setBackgroundColor(getResources().getColor(R.color.bottm_nav_color));
        profile.setTextColor(Color.parseColor("#FFFFFF"));

        home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_home, 0, 0);
        home.setBackgroundColor(Color.parseColor("#FFFFFF"));
        home.setTextColor(Color.parseColor("#000000"));

        future_trip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_trip_his,0,0);
        future_trip.setBackgroundColor(Color.parseColor("#FFFFFF"));
        future_trip.setTextColor(Color.parseColor("#000000"));

        earnings.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.lc_wallet_pink,0,0);
        earnings.setBackgroundColor(Color.parseColor("#FFFFFF"));
        earnings.setTextColor(Color.parseColor("#000000"));

        startActivity(new Intent(MyTripsActivity.this, ProfileActivity.class));
        finishActivity(MyTripsActivity.this);
    }
    @OnClick(R.id.img_back)
    public void back(){
        // The back image and the system back button both end in finishActivity, but onBackPressed
        // runs the default back handling first.
        finishActivity(MyTripsActivity.this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivity(MyTripsActivity.this);
    }
}
