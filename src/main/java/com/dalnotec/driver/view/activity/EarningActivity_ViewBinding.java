/*
 * Binds the earnings screen's views into the fields of an EarningActivity, wires click handlers
 * that call the activity's methods, and undoes both on unbind. The constructor finds each view by
 * id in a source view and casts it to the declared widget type. Every view with a click handler is
 * also kept in its own field here, so unbind can later detach that listener. unbind clears the
 * target reference first, then nulls the activity's bound fields and removes every listener, so a
 * second call throws.
 */
package com.dalnotec.driver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class EarningActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  private EarningActivity target;

  /**
   * Each view field in this class holds one view that has a click handler, so unbind can remove
   * the listener. Views bound only as activity fields are not kept here.
   */
  private View view2131296838;

  private View view2131296837;

  private View view2131296864;

  private View view2131296327;

  private View view2131296580;

  private View view2131296574;

  private View view2131296495;

  /**
   * Uses the activity's window decor view as the source, so the activity's content layout must
   * already be set or the required lookups fail.
   */
  @UiThread
  public EarningActivity_ViewBinding(EarningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread. Each required lookup fails when the id is missing from the source
   * or the view has a different widget type. The description string names the field or method in
   * that error.
   */
  @UiThread
  public EarningActivity_ViewBinding(final EarningActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first, then cast into the activity field
    // when the activity also keeps the view.
    View view;
    target.CustomSearch = Utils.findRequiredViewAsType(source, R.id.spinner_date_type, "field 'CustomSearch'", Spinner.class);
    target.StartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'StartDate'", TextView.class);
    target.EndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'EndDate'", TextView.class);
    target.TotalEarnings = Utils.findRequiredViewAsType(source, R.id.tv_total_earning, "field 'TotalEarnings'", TextView.class);
    target.CompletedRides = Utils.findRequiredViewAsType(source, R.id.tv_completed_ride, "field 'CompletedRides'", TextView.class);
    target.CustomLayout = Utils.findRequiredViewAsType(source, R.id.ll_custom, "field 'CustomLayout'", LinearLayout.class);
    target.EarningsList = Utils.findRequiredViewAsType(source, R.id.list_earnings, "field 'EarningsList'", RecyclerView.class);
    target.InfoText = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'InfoText'", TextView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'error'", TextView.class);
    // The same tv_home instance is stored in target.home and gets the listener that calls home().
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'home' and method 'home'");
    target.home = Utils.castView(view, R.id.tv_home, "field 'home'", TextView.class);
    view2131296838 = view;
    // Butterknife's debouncing listener suppresses rapid repeat clicks, so a burst of taps
    // triggers home() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_future, "field 'future_trip' and method 'future'");
    target.future_trip = Utils.castView(view, R.id.tv_future, "field 'future_trip'", TextView.class);
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.future();
      }
    });
    // Bound as a field only, with no click handler, so no view field here keeps it.
    target.earnings = Utils.findRequiredViewAsType(source, R.id.tv_myearnings, "field 'earnings'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_profile, "field 'profile' and method 'profile'");
    target.profile = Utils.castView(view, R.id.tv_profile, "field 'profile'", TextView.class);
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile();
      }
    });
    // This view and the rest below have only a click handler and no activity field, so only the
    // view field here holds them.
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'go'");
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_date, "method 'startDate'");
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_date, "method 'endDate'");
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Must be called once. Calling it again throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    EarningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call stops at the null check above.
    this.target = null;

    target.CustomSearch = null;
    target.StartDate = null;
    target.EndDate = null;
    target.TotalEarnings = null;
    target.CompletedRides = null;
    target.CustomLayout = null;
    target.EarningsList = null;
    target.InfoText = null;
    target.error = null;
    target.home = null;
    target.future_trip = null;
    target.earnings = null;
    target.profile = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that point back to the activity.
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
  }
}
