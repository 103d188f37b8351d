/*
 * Binds the dashboard activity's views and click handlers to its fields and methods, and undoes
 * that on unbind. The constructor looks up each view by id under a root view and casts it into the
 * activity's field. For clickable views it also installs a debouncing listener that calls the
 * matching activity method. Each clickable view is kept in a private field so unbind can later
 * remove its listener. unbind clears the activity reference first, then nulls every bound field
 * and detaches every listener, and it may run only once per binding.
 */
package com.dalnotec.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DashBoardActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private DashBoardActivity target;

  /**
   * Views holding listeners, kept only so unbind can detach them; four of them (menu, admin call,
   * admin notification, location button) have no field on the activity and are reachable only
   * here.
   */
  private View homeClickView;
  private View futureClickView;
  private View earningsClickView;
  private View profileClickView;
  private View statusClickView;
  private View menuClickView;
  private View adminCallClickView;
  private View adminNotificationClickView;
  private View locationFabClickView;

  @UiThread
  public DashBoardActivity_ViewBinding(DashBoardActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found; the activity must have set its content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashBoardActivity_ViewBinding(final DashBoardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view has the
    // wrong type, so a layout change that drops one of these ids makes binding fail.
    target.DriverStatusIndicator = Utils.findRequiredViewAsType(source, R.id.img_status_icon, "field 'DriverStatusIndicator'", ImageView.class);
    target.NewBadge = Utils.findRequiredViewAsType(source, R.id.img_new_badge, "field 'NewBadge'", ImageView.class);
    // The view is fetched once as a plain View and then cast for the field, so the same object
    // both fills the field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'home' and method 'home'");
    target.home = Utils.castView(view, R.id.tv_home, "field 'home'", TextView.class);
    homeClickView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls home() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_future, "field 'future_trip' and method 'future'");
    target.future_trip = Utils.castView(view, R.id.tv_future, "field 'future_trip'", TextView.class);
    futureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.future();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_earnings, "field 'myearnings' and method 'earnings'");
    target.myearnings = Utils.castView(view, R.id.tv_earnings, "field 'myearnings'", TextView.class);
    earningsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.earnings();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profile, "field 'profile' and method 'profile'");
    target.profile = Utils.castView(view, R.id.tv_profile, "field 'profile'", TextView.class);
    profileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile();
      }
    });
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_online, "field 'status' and method 'setStatus'");
    target.status = Utils.castView(view, R.id.btn_online, "field 'status'", Button.class);
    statusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setStatus();
      }
    });
    target.status_layout = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'status_layout'", CardView.class);
    target.img_status = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'img_status'", ImageView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'version'", TextView.class);
    target.img_rotate = Utils.findRequiredViewAsType(source, R.id.img_rotate, "field 'img_rotate'", ImageView.class);
    target.tv_fetch = Utils.findRequiredViewAsType(source, R.id.tv_fetch, "field 'tv_fetch'", TextView.class);
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'rl_loading'", FrameLayout.class);
    target.noti_badge = Utils.findRequiredViewAsType(source, R.id.noti_badge, "field 'noti_badge'", RelativeLayout.class);
    // Bound by method only: the activity gets no field for this view, yet its listener must still
    // be removed in unbind.
    view = Utils.findRequiredView(source, R.id.img_menu, "method 'menu'");
    menuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menu();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call_admin, "method 'AdminCall'");
    adminCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AdminCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_notification_admin, "method 'Adminnotification'");
    adminNotificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Adminnotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_my_loc, "method 'location_fab'");
    locationFabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location_fab();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashBoardActivity target = this.target;
    // Calling unbind a second time throws here, because the first call nulled target on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the check above catches any later call.
    this.target = null;

    target.DriverStatusIndicator = null;
    target.NewBadge = null;
    target.home = null;
    target.future_trip = null;
    target.myearnings = null;
    target.profile = null;
    target.drawer = null;
    target.status = null;
    target.status_layout = null;
    target.img_status = null;
    target.version = null;
    target.img_rotate = null;
    target.tv_fetch = null;
    target.rl_loading = null;
    target.noti_badge = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so the views no
    // longer call into it after unbind.
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    futureClickView.setOnClickListener(null);
    futureClickView = null;
    earningsClickView.setOnClickListener(null);
    earningsClickView = null;
    profileClickView.setOnClickListener(null);
    profileClickView = null;
    statusClickView.setOnClickListener(null);
    statusClickView = null;
    menuClickView.setOnClickListener(null);
    menuClickView = null;
    adminCallClickView.setOnClickListener(null);
    adminCallClickView = null;
    adminNotificationClickView.setOnClickListener(null);
    adminNotificationClickView = null;
    locationFabClickView.setOnClickListener(null);
    locationFabClickView = null;
  }
}
