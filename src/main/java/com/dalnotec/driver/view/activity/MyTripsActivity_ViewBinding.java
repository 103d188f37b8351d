/*
 * Wires MyTripsActivity's views to its fields and click methods through Butter Knife's Unbinder
 * contract. The constructor looks up the pager, tab layout and text views under the given root,
 * and keeps each clickable view so its listener can be detached later. unbind() reverses all of it
 * once, and a second call throws.
 */
package com.dalnotec.driver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class MyTripsActivity_ViewBinding implements Unbinder {
  private MyTripsActivity target;

  /**
   * Holds the home text view only so unbind() can clear its listener; the next three fields do the
   * same for earnings, profile and the back image.
   */
  private View view2131296838;

  private View view2131296851;

  private View view2131296864;

  private View view2131296495;

  @UiThread
  public MyTripsActivity_ViewBinding(MyTripsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTripsActivity_ViewBinding(final MyTripsActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    // One lookup serves both the home field and its click handler; findRequiredView throws with
    // this description if the id is absent, so a layout missing any of these ids fails when
    // binding, not later.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'home' and method 'home'");
    target.home = Utils.castView(view, R.id.tv_home, "field 'home'", TextView.class);
    view2131296838 = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // double tap does not run home() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home();
      }
    });
    // future_trip is bound as a field only and gets no click listener.
    target.future_trip = Utils.findRequiredViewAsType(source, R.id.tv_future, "field 'future_trip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_myearnings, "field 'earnings' and method 'earnings'");
    target.earnings = Utils.castView(view, R.id.tv_myearnings, "field 'earnings'", TextView.class);
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.earnings();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profile, "field 'profile' and method 'profile'");
    target.profile = Utils.castView(view, R.id.tv_profile, "field 'profile'", TextView.class);
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile();
      }
    });
    // The back image is bound for its click only and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared first, so a repeated unbind() hits the
    // null check.
    MyTripsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tab = null;
    target.home = null;
    target.future_trip = null;
    target.earnings = null;
    target.profile = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
  }
}
