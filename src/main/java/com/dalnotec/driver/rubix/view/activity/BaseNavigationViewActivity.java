/*
 * Adds drawer navigation on top of BaseActivity. After the base setContentView has bound views and
 * run init, this class makes itself the item listener of nav_view. A tapped item is matched to a
 * screen class, that screen is started, and the drawer is closed. Ids that do not match leave the
 * drawer as it is.
 */
package com.dalnotec.driver.rubix.view.activity;

import android.content.Intent;
import android.location.Location;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;

import com.dalnotec.driver.R;
import com.dalnotec.driver.view.activity.AboutUsActivity;
import com.dalnotec.driver.view.activity.ChangePasswordActivity;
import com.dalnotec.driver.view.activity.ContactUsActivity;
import com.dalnotec.driver.view.activity.DSAActivity;
import com.dalnotec.driver.view.activity.FAQActivity;
import com.dalnotec.driver.view.activity.GoodReasonActivity;
import com.dalnotec.driver.view.activity.LogoutActivity;
import com.dalnotec.driver.view.activity.PrivacyPolicy;
import com.dalnotec.driver.view.activity.SuggestionActivity;
import com.dalnotec.driver.view.activity.TCActivity;

/**
 * Adds the side drawer: each item of the NavigationView nav_view opens its screen and closes the
 * drawer drawer_layout.
 */
public class BaseNavigationViewActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The layout passed in must contain nav_view and, for item taps, drawer_layout. Both are
        // looked up by id after the content is set.
        super.setContentView(layoutResID);
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Class<?> screen;
        switch (item.getItemId()) {
            case R.id.nav_about_us: screen = AboutUsActivity.class; break;
            case R.id.nav_contact_us: screen = ContactUsActivity.class; break;
            case R.id.nav_dsa: screen = DSAActivity.class; break;
            case R.id.nav_privacy_policy: screen = PrivacyPolicy.class; break;
            case R.id.nav_suggestion: screen = SuggestionActivity.class; break;
            case R.id.nav_good_reason: screen = GoodReasonActivity.class; break;
            case R.id.nav_faq: screen = FAQActivity.class; break;
            case R.id.nav_tc: screen = TCActivity.class; break;
            case R.id.nav_change_password: screen = ChangePasswordActivity.class; break;
            case R.id.nav_logout: screen = LogoutActivity.class; break;
            // Returning false for an unknown item tells NavigationView not to mark it as selected,
            // and no screen is started.
            default: return false;
        }
        // The current screen is not finished, so Back returns to it. The drawer is closed so that
        // it is shut when the user comes back.
        startActivity(new Intent(this, screen));
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * An empty hook that subclasses override to react to a new location.
     */
    public void onLocationChanged(Location location) {
    }
}
