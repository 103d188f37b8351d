/*
 * Supplies the trips screen's pages to a fragment pager, building a new fragment each time the
 * pager asks for a page and reporting however many pages the caller passed in.
 */
package com.dalnotec.driver.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalnotec.driver.view.fragment.PastFragment;
import com.dalnotec.driver.view.fragment.UpcomingFragment;

/**
 * Pages of the trips screen: 0 is PastFragment, 1 is UpcomingFragment.
 */
public class MyTripListAdapter extends FragmentStatePagerAdapter {
    /**
     * Page count chosen by the caller. Every position other than 0 yields UpcomingFragment, so a
     * count of 3 would show that page twice.
     */
    private int count;

    public MyTripListAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new PastFragment() : new UpcomingFragment();
    }

    @Override
    public int getCount() {
        return count;
    }
}
