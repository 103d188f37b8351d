/*
 * Connects a RideActivity to its layout. The two-argument constructor looks up each required view
 * under the given root, stores it in the matching activity field, and attaches debounced click
 * listeners that forward to the activity's call, cancel, Control, rl, gmap and loc methods. The
 * six views that carry a listener are also kept in private fields so unbind can detach those
 * listeners later. unbind may run only once: it nulls the sixteen activity fields and the six
 * listeners, and a second call throws IllegalStateException.
 */
package com.dalnotec.driver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class RideActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private RideActivity target;

    /**
     * These six fields hold the views with click listeners, kept only so unbind can remove those
     * listeners; the btn_map and fab_loc views are reachable only through these fields.
     */
    private View view7f090078;
    private View view7f0900a4;
    private View view7f090173;
    private View view7f09009a;
    private View view7f0900a0;
    private View view7f0900c8;

    @UiThread
    public RideActivity_ViewBinding(RideActivity target) {
        // Uses the window's decor view as the search root, so every id must exist in the
        // activity's current content; this needs setContentView to have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RideActivity_ViewBinding(final RideActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string is
        // used only in that error message.
        view = Utils.findRequiredView(source, R.id.btn_call, "field 'Call' and method 'call'");
        target.Call = Utils.castView(view, R.id.btn_call, "field 'Call'", Button.class);
        view7f090078 = view;
        // The debounced listener ignores repeated taps in quick succession, so a fast double tap
        // calls call() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.call();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'Cancel' and method 'cancel'");
        target.Cancel = Utils.castView(view, R.id.btn_cancel, "field 'Cancel'", Button.class);
        view7f0900a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        // Views without a click handler are looked up and cast in one step; a widget of a
        // different type in the layout throws here.
        target.PassengerDp = Utils.findRequiredViewAsType(source, R.id.img_passenger_dp, "field 'PassengerDp'", ImageView.class);
        target.PName = Utils.findRequiredViewAsType(source, R.id.pname, "field 'PName'", TextView.class);
        target.Destination = Utils.findRequiredViewAsType(source, R.id.tv_pdest, "field 'Destination'", TextView.class);
        target.Source = Utils.findRequiredViewAsType(source, R.id.tv_psource, "field 'Source'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_control, "field 'ControlButton' and method 'Control'");
        target.ControlButton = Utils.castView(view, R.id.btn_control, "field 'ControlButton'", Button.class);
        view7f090173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Control();
            }
        });
        target.Pause = Utils.findRequiredViewAsType(source, R.id.btn_pause, "field 'Pause'", Button.class);
        target.Resume = Utils.findRequiredViewAsType(source, R.id.btn_resume, "field 'Resume'", Button.class);
        // The main_ll layout itself is clickable and forwards to rl(), a method distinct from the
        // RelativeLayout field rl bound below.
        view = Utils.findRequiredView(source, R.id.main_ll, "field 'main' and method 'rl'");
        target.main = Utils.castView(view, R.id.main_ll, "field 'main'", LinearLayout.class);
        view7f09009a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl();
            }
        });
        target.ll_btm = Utils.findRequiredViewAsType(source, R.id.ll_btm, "field 'll_btm'", LinearLayout.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
        target.ll_stopwatch = Utils.findRequiredViewAsType(source, R.id.ll_stopwatch, "field 'll_stopwatch'", LinearLayout.class);
        target.init_time = Utils.findRequiredViewAsType(source, R.id.tv_init_time, "field 'init_time'", TextView.class);
        target.bottom_sheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottom_sheet'", LinearLayout.class);
        // Listener-only bindings: btn_map and fab_loc have no activity field, so the view is held
        // only by this binder.
        view = Utils.findRequiredView(source, R.id.btn_map, "method 'gmap'");
        view7f0900a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gmap();
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_loc, "method 'loc'");
        view7f0900c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loc();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RideActivity target = this.target;
        // target is cleared right after this check, so the same check rejects any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views once the binding is
        // released.
        target.Call = null;
        target.Cancel = null;
        target.PassengerDp = null;
        target.PName = null;
        target.Destination = null;
        target.Source = null;
        target.ControlButton = null;
        target.Pause = null;
        target.Resume = null;
        target.main = null;
        target.ll_btm = null;
        target.rl = null;
        target.tv_timer = null;
        target.ll_stopwatch = null;
        target.init_time = null;
        target.bottom_sheet = null;

        // Each listener is removed before the reference is dropped; the six fields are non-null
        // here because the constructor either set all of them or threw.
        view7f090078.setOnClickListener(null);
        view7f090078 = null;
        view7f0900a4.setOnClickListener(null);
        view7f0900a4 = null;
        view7f090173.setOnClickListener(null);
        view7f090173 = null;
        view7f09009a.setOnClickListener(null);
        view7f09009a = null;
        view7f0900a0.setOnClickListener(null);
        view7f0900a0 = null;
        view7f0900c8.setOnClickListener(null);
        view7f0900c8 = null;
    }
}
