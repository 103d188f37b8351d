/*
 * Binds FutureTripActivity's list, info and pending-count views from a source view. Clicks on the
 * back image are sent to the activity's back() method. That back image has no activity field, so
 * it is kept in its own field here, which lets unbind still remove its listener. unbind clears the
 * target reference first, then nulls the three fields and detaches the listener; a repeated call
 * throws because the target is already null.
 */
package com.dalnotec.driver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class FutureTripActivity_ViewBinding implements Unbinder {
  private FutureTripActivity target;

  private View view2131296495;

  /**
   * Uses the activity's decor view as the source, so the content layout must already be set.
   */
  @UiThread
  public FutureTripActivity_ViewBinding(FutureTripActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FutureTripActivity_ViewBinding(final FutureTripActivity target, View source) {
    this.target = target;

    View view;
    target.FutureTripList = Utils.findRequiredViewAsType(source, R.id.future_trip_list, "field 'FutureTripList'", ListView.class);
    target.InFo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'InFo'", TextView.class);
    target.PendingCount = Utils.findRequiredViewAsType(source, R.id.tv_pending_count, "field 'PendingCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view2131296495 = view;
    // The debouncing listener suppresses rapid repeat taps, so back() runs once per burst.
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
    FutureTripActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.FutureTripList = null;
    target.InFo = null;
    target.PendingCount = null;

    view2131296495.setOnClickListener(null);
    view2131296495 = null;
  }
}
