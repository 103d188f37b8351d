/*
 * Connects UpcomingFragment's future trip list, error text and info text to views found by id
 * under the given root, and clears them on unbind. The constructor needs the inflated layout.
 * Unbind works once and throws on a second call, because it clears the target first.
 */
package com.dalnotec.driver.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class UpcomingFragment_ViewBinding implements Unbinder {
  private UpcomingFragment target;

  @UiThread
  public UpcomingFragment_ViewBinding(UpcomingFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the quoted field, so a
    // mismatched layout fails as soon as the binding is built.
    target.FutureTripList = Utils.findRequiredViewAsType(source, R.id.future_trip_list, "field 'FutureTripList'", ListView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'error'", TextView.class);
    target.InFo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'InFo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpcomingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields nulled, the fragment no longer holds these views once unbound.
    target.FutureTripList = null;
    target.error = null;
    target.InFo = null;
  }
}
