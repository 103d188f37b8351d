/*
 * Connects ChangePasswordActivity's annotated fields to views in a given root and routes
 * btn_confirm clicks to submit and img_back clicks to back. Both click listeners are
 * DebouncingOnClickListener instances, which ignore extra clicks until the current one has been
 * handled. unbind clears the fields and listeners and works only once.
 */
package com.dalnotec.driver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    private View view7f090040;

    private View view7f0900ef;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // With only an activity given, the window's decor view is the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.CurrentPassword = Utils.findRequiredViewAsType(source, R.id.edt_curr_password, "field 'CurrentPassword'", EditText.class);
        target.NewPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'NewPassword'", EditText.class);
        target.ConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password, "field 'ConfirmPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'Confirm' and method 'submit'");
        target.Confirm = Utils.castView(view, R.id.btn_confirm, "field 'Confirm'", Button.class);
        // The clickable views are kept so unbind can detach their listeners.
        view7f090040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.otp = Utils.findRequiredViewAsType(source, R.id.edt_otp, "field 'otp'", EditText.class);
        target.Optlabe = Utils.findRequiredViewAsType(source, R.id.otp_label, "field 'Optlabe'", TextInputLayout.class);
        target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        view7f0900ef = view;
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
        ChangePasswordActivity target = this.target;
        // A second unbind throws, because target is cleared before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.CurrentPassword = null;
        target.NewPassword = null;
        target.ConfirmPassword = null;
        target.Confirm = null;
        target.otp = null;
        target.Optlabe = null;
        target.main_layout = null;

        // Detaching the listeners drops their references to the activity.
        view7f090040.setOnClickListener(null);
        view7f090040 = null;
        view7f0900ef.setOnClickListener(null);
        view7f0900ef = null;
    }
}
