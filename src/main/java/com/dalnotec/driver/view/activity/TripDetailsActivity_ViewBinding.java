/*
 * Binds a TripDetailsActivity to its layout. The two-argument constructor finds each required view
 * by id under the source root, casts it to the declared widget type and stores it in the
 * activity's matching field; only img_back gets a listener, which forwards clicks to back().
 * unbind may run only once: it nulls all 22 fields, removes that listener and drops the held view.
 */
package com.dalnotec.driver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class TripDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the already-cleared flag.
     */
    private TripDetailsActivity target;

    /**
     * Back image view, kept only so unbind can detach its listener.
     */
    private View view7f090074;

    @UiThread
    public TripDetailsActivity_ViewBinding(TripDetailsActivity target) {
        // Searches from the window decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TripDetailsActivity_ViewBinding(final TripDetailsActivity target, View source) {
        this.target = target;

        // Holder reused only for the single listener binding at the end.
        View view;
        // Each lookup throws if the id is missing or the widget type differs, so the layout must
        // contain every one of these ids with matching types.
        target.PassengerDp = Utils.findRequiredViewAsType(source, R.id.img_passenger_dp, "field 'PassengerDp'", ImageView.class);
        target.PName = Utils.findRequiredViewAsType(source, R.id.tv_passenger_name, "field 'PName'", TextView.class);
        target.Tripdate = Utils.findRequiredViewAsType(source, R.id.tv_trip_date, "field 'Tripdate'", TextView.class);
        target.TotalFare = Utils.findRequiredViewAsType(source, R.id.tv_total_fare, "field 'TotalFare'", TextView.class);
        target.StartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'StartTime'", TextView.class);
        target.PSource = Utils.findRequiredViewAsType(source, R.id.tv_psource, "field 'PSource'", TextView.class);
        target.EndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'EndTime'", TextView.class);
        target.PDestination = Utils.findRequiredViewAsType(source, R.id.tv_pdest, "field 'PDestination'", TextView.class);
        target.TripDistance = Utils.findRequiredViewAsType(source, R.id.tv_trip_distance, "field 'TripDistance'", TextView.class);
        target.TripDuration = Utils.findRequiredViewAsType(source, R.id.tv_trip_duration, "field 'TripDuration'", TextView.class);
        target.TripFare = Utils.findRequiredViewAsType(source, R.id.tv_dtrip_fare, "field 'TripFare'", TextView.class);
        target.Tax = Utils.findRequiredViewAsType(source, R.id.tv_dtax, "field 'Tax'", TextView.class);
        target.WaitingTime = Utils.findRequiredViewAsType(source, R.id.tv_dwait_time, "field 'WaitingTime'", TextView.class);
        target.tv_cancel_fare = Utils.findRequiredViewAsType(source, R.id.tv_cancel_fare, "field 'tv_cancel_fare'", TextView.class);
        target.SubTotal = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'SubTotal'", TextView.class);
        target.Ref_NO = Utils.findRequiredViewAsType(source, R.id.tv_ref_no, "field 'Ref_NO'", TextView.class);
        target.Rating = Utils.findRequiredViewAsType(source, R.id.tv_rating_value, "field 'Rating'", TextView.class);
        target.MapEnlarge = Utils.findRequiredViewAsType(source, R.id.rl_map_enlarge, "field 'MapEnlarge'", RelativeLayout.class);
        target.TripMap = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'TripMap'", ImageView.class);
        target.Instantlayout = Utils.findRequiredViewAsType(source, R.id.layout_instant, "field 'Instantlayout'", LinearLayout.class);
        target.PaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'PaymentMethod'", TextView.class);
        target.tv_waiting_fare = Utils.findRequiredViewAsType(source, R.id.tv_waiting_fare, "field 'tv_waiting_fare'", TextView.class);
        // img_back has no activity field, only a click handler; the view is stored so unbind can
        // reach it.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        view7f090074 = view;
        // The debounced listener ignores quick repeat taps, so back() runs once per burst.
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
        TripDetailsActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views.
        target.PassengerDp = null;
        target.PName = null;
        target.Tripdate = null;
        target.TotalFare = null;
        target.StartTime = null;
        target.PSource = null;
        target.EndTime = null;
        target.PDestination = null;
        target.TripDistance = null;
        target.TripDuration = null;
        target.TripFare = null;
        target.Tax = null;
        target.WaitingTime = null;
        target.tv_cancel_fare = null;
        target.SubTotal = null;
        target.Ref_NO = null;
        target.Rating = null;
        target.MapEnlarge = null;
        target.TripMap = null;
        target.Instantlayout = null;
        target.PaymentMethod = null;
        target.tv_waiting_fare = null;

        // Removing the listener frees the anonymous class, which holds the final target captured
        // by the constructor.
        view7f090074.setOnClickListener(null);
        view7f090074 = null;
    }
}
