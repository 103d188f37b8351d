/*
 * Connects PastFragment's info text, trip list and error text to views found by id under the given
 * root, and clears them again on unbind. The root must already hold the inflated layout. Unbind
 * works once: it clears the target first, so a second call throws.
 */
package com.dalnotec.driver.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class PastFragment_ViewBinding implements Unbinder {
  private PastFragment target;

  @UiThread
  public PastFragment_ViewBinding(PastFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the quoted
    // field in the message.
    target.InfoText = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'InfoText'", TextView.class);
    target.Tripdetaisl = Utils.findRequiredViewAsType(source, R.id.trip_details_list, "field 'Tripdetaisl'", RecyclerView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'error'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind fail at once.
    this.target = null;

    target.InfoText = null;
    target.Tripdetaisl = null;
    target.error = null;
  }
}
