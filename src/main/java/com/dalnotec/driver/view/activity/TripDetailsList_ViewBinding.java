/*
 * Binds TripDetailsList's RecyclerView and info TextView and connects the img_back view to the
 * activity's back method. The constructor also keeps the clicked view in a field, so unbind can
 * remove its listener after clearing the bound fields. unbind works once, and a second call
 * throws.
 */
package com.dalnotec.driver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class TripDetailsList_ViewBinding implements Unbinder {
  private TripDetailsList target;

  /**
   * Holds the img_back view only so that unbind can take its listener off again.
   */
  private View view2131296495;

  @UiThread
  public TripDetailsList_ViewBinding(TripDetailsList target) {
    // Searches the activity's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripDetailsList_ViewBinding(final TripDetailsList target, View source) {
    this.target = target;

    View view;
    // Throws if trip_details_list or tv_info is missing or has the wrong type.
    target.Tripdetaisl = Utils.findRequiredViewAsType(source, R.id.trip_details_list, "field 'Tripdetaisl'", RecyclerView.class);
    target.InfoText = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'InfoText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view2131296495 = view;
    // The debouncing listener lets only one click through at a time, so a quick double tap calls
    // back() once.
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
    TripDetailsList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Tripdetaisl = null;
    target.InfoText = null;

    // Removing the listener stops the view from keeping the activity reachable after unbind.
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
  }
}
