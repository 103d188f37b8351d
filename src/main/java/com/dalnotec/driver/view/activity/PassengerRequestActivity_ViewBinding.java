/*
 * Connects PassengerRequestActivity's annotated fields to views found by id under a root view, and
 * sends clicks on the accept and reject buttons to its Accept and Decline methods. The two button
 * views are kept so unbind can detach their listeners; unbind then nulls every field and may run
 * only once.
 */
package com.dalnotec.driver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class PassengerRequestActivity_ViewBinding implements Unbinder {
  private PassengerRequestActivity target;

  private View view2131296313;

  private View view2131296345;

  @UiThread
  public PassengerRequestActivity_ViewBinding(PassengerRequestActivity target) {
    // The activity form uses the window's decor view as the root, so every id is looked up across
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassengerRequestActivity_ViewBinding(final PassengerRequestActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.PSource = Utils.findRequiredViewAsType(source, R.id.tv_passenger_source, "field 'PSource'", TextView.class);
    target.PDest = Utils.findRequiredViewAsType(source, R.id.tv_passenger_destination, "field 'PDest'", TextView.class);
    target.Timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'Timer'", TextView.class);
    target.ShowTimeLeftMsg = Utils.findRequiredViewAsType(source, R.id.tv_showtime_msg, "field 'ShowTimeLeftMsg'", TextView.class);
    // Each button view is fetched once, stored in its field, remembered for unbind and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'Accept' and method 'Accept'");
    target.Accept = Utils.castView(view, R.id.btn_accept, "field 'Accept'", Button.class);
    view2131296313 = view;
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, which limits duplicate accept requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Accept();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'Decline' and method 'Decline'");
    target.Decline = Utils.castView(view, R.id.btn_reject, "field 'Decline'", Button.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Decline();
      }
    });
    target.Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'Title'", TextView.class);
    target.SubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'SubTitle'", TextView.class);
    target.timer_layout = Utils.findRequiredViewAsType(source, R.id.ll_timer, "field 'timer_layout'", LinearLayout.class);
    target.tv_est_time = Utils.findRequiredViewAsType(source, R.id.tv_est_time, "field 'tv_est_time'", TextView.class);
    target.tv_est_dist = Utils.findRequiredViewAsType(source, R.id.tv_est_dist, "field 'tv_est_dist'", TextView.class);
    target.tv_est_fare = Utils.findRequiredViewAsType(source, R.id.tv_est_fare, "field 'tv_est_fare'", TextView.class);
    target.tv_payment_method = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tv_payment_method'", TextView.class);
    target.ll_ride = Utils.findRequiredViewAsType(source, R.id.ll_ride, "field 'll_ride'", LinearLayout.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'error'", TextView.class);
    target.tv_trip_time = Utils.findRequiredViewAsType(source, R.id.tv_trip_time, "field 'tv_trip_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerRequestActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.PSource = null;
    target.PDest = null;
    target.Timer = null;
    target.ShowTimeLeftMsg = null;
    target.Accept = null;
    target.Decline = null;
    target.Title = null;
    target.SubTitle = null;
    target.timer_layout = null;
    target.tv_est_time = null;
    target.tv_est_dist = null;
    target.tv_est_fare = null;
    target.tv_payment_method = null;
    target.ll_ride = null;
    target.error = null;
    target.tv_trip_time = null;

    // Detaching the listeners stops clicks from reaching the activity after unbind.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
