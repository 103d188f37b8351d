/*
 * Connects a FutureTripDetailsActivity to its layout. The constructor finds each required view by
 * id and stores it in the activity's fields. It then wires the accept, reject and back views to
 * the activity's methods through debouncing click listeners. The three clicked views are also kept
 * in this object's own fields so that unbind can later detach their listeners. unbind may run
 * once; a second call throws.
 */
package com.dalnotec.driver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class FutureTripDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private FutureTripDetailsActivity target;

  private View view2131296313;

  private View view2131296345;

  private View view2131296495;

  @UiThread
  public FutureTripDetailsActivity_ViewBinding(FutureTripDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FutureTripDetailsActivity_ViewBinding(final FutureTripDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in the message.
    target.UserPic = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'UserPic'", ImageView.class);
    target.Username = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'Username'", TextView.class);
    target.TripId = Utils.findRequiredViewAsType(source, R.id.tv_trip_id, "field 'TripId'", TextView.class);
    target.TripDate = Utils.findRequiredViewAsType(source, R.id.tv_trip_date, "field 'TripDate'", TextView.class);
    target.Source = Utils.findRequiredViewAsType(source, R.id.tv_passenger_source, "field 'Source'", TextView.class);
    target.Destination = Utils.findRequiredViewAsType(source, R.id.tv_passenger_destination, "field 'Destination'", TextView.class);
    target.tv_est_time = Utils.findRequiredViewAsType(source, R.id.tv_est_time, "field 'tv_est_time'", TextView.class);
    target.tv_est_dist = Utils.findRequiredViewAsType(source, R.id.tv_est_dist, "field 'tv_est_dist'", TextView.class);
    target.tv_est_fare = Utils.findRequiredViewAsType(source, R.id.tv_est_fare, "field 'tv_est_fare'", TextView.class);
    target.tv_payment_method = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tv_payment_method'", TextView.class);
    // The accept button is found once and used twice: it is cast into the Accept field and given a
    // click listener that calls accept().
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'Accept' and method 'accept'");
    target.Accept = Utils.castView(view, R.id.btn_accept, "field 'Accept'", Button.class);
    view2131296313 = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a fast
    // double tap does not call accept() twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accept();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'Reject' and method 'reject'");
    target.Reject = Utils.castView(view, R.id.btn_reject, "field 'Reject'", Button.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reject();
      }
    });
    // The back image has no field in the activity; it is found only to attach the listener that
    // calls back().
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
    FutureTripDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes a second unbind throw at the check above.
    this.target = null;

    target.UserPic = null;
    target.Username = null;
    target.TripId = null;
    target.TripDate = null;
    target.Source = null;
    target.Destination = null;
    target.tv_est_time = null;
    target.tv_est_dist = null;
    target.tv_est_fare = null;
    target.tv_payment_method = null;
    target.Accept = null;
    target.Reject = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, and through
    // them the activity.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
  }
}
