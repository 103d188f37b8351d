/*
 * Supplies the three registration steps to a fragment pager, creating a new fragment on each
 * request. Only the middle step receives the cab type and model arrays given at construction.
 */
package com.dalnotec.driver.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalnotec.driver.view.fragment.Register1Fragment;
import com.dalnotec.driver.view.fragment.Register2Fragment;
import com.dalnotec.driver.view.fragment.Register3Fragment;

/**
 * Pages of the registration screen: 0 is Register1Fragment, 1 is Register2Fragment with the cab
 * type and model entries, 2 is Register3Fragment.
 */
public class RegistrationPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Name arrays kept by reference and handed to Register2Fragment.newInstance each time page 1
     * is built.
     */
    private String[] cabtype, cabmodel;

    public RegistrationPagerAdapter(FragmentManager fm, String[] cabtype, String[] cabmodel) {
        super(fm);
        this.cabtype = cabtype;
        this.cabmodel = cabmodel;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 0 and 1 falls through to Register3Fragment.
        return position == 0 ? new Register1Fragment() : position == 1 ? Register2Fragment.newInstance(cabtype, cabmodel) : new Register3Fragment();
    }

    @Override
    public int getCount() {
        return 3;
    }
}
