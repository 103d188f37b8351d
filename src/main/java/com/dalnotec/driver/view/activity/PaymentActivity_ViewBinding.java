/*
 * Butter Knife binding for PaymentActivity. The constructor looks up the six fare labels and the
 * payment button in a root view, then routes the button's clicks to Payment. unbind clears those
 * fields and removes the click listener. If a view id is missing from the layout, the lookup
 * throws with the quoted field name in its message.
 */
package com.dalnotec.driver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View paymentCompleteView;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.TotalFare = Utils.findRequiredViewAsType(source, R.id.tv_total_fare, "field 'TotalFare'", TextView.class);
    target.TripDistance = Utils.findRequiredViewAsType(source, R.id.tv_trip_distance, "field 'TripDistance'", TextView.class);
    target.TripDuration = Utils.findRequiredViewAsType(source, R.id.tv_trip_duration, "field 'TripDuration'", TextView.class);
    target.PaymentMode = Utils.findRequiredViewAsType(source, R.id.tv_payment_mode, "field 'PaymentMode'", TextView.class);
    target.tv_waiting_time = Utils.findRequiredViewAsType(source, R.id.tv_waiting_time, "field 'tv_waiting_time'", TextView.class);
    target.tv_waiting_fare = Utils.findRequiredViewAsType(source, R.id.tv_waiting_fare, "field 'tv_waiting_fare'", TextView.class);
    // The button is found once as a plain View, cast for the field and kept in paymentCompleteView
    // so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_payment_complete, "field 'btn_payment_complete' and method 'Payment'");
    target.btn_payment_complete = Utils.castView(view, R.id.btn_payment_complete, "field 'btn_payment_complete'", Button.class);
    paymentCompleteView = view;
    // The debouncing listener suppresses rapid repeat taps, which keeps a double tap from sending
    // the status request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Payment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TotalFare = null;
    target.TripDistance = null;
    target.TripDuration = null;
    target.PaymentMode = null;
    target.tv_waiting_time = null;
    target.tv_waiting_fare = null;
    target.btn_payment_complete = null;

    paymentCompleteView.setOnClickListener(null);
    paymentCompleteView = null;
  }
}
