/*
 * Connects a RetryDialog's cancel and retry buttons to its click methods and can later detach
 * them. ButterKnife creates it when the dialog binds itself, and it searches the dialog's decor
 * view, so the layout must already be set.
 */
package com.dalnotec.driver.rubix.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class RetryDialog_ViewBinding implements Unbinder {
    private RetryDialog target;

    private View viewBtnCancel;

    private View viewBtnRetry;

    @UiThread
    public RetryDialog_ViewBinding(RetryDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RetryDialog_ViewBinding(final RetryDialog target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the id is missing from the source view; the description
        // text names the method for that message.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancel'");
        viewBtnCancel = view;
        // The debouncing listener ignores a further click until the main thread has handled the
        // current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClickRetry'");
        viewBtnRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickRetry();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding twice is an error; clearing the listeners and references lets the dialog and
        // its views be released.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnRetry.setOnClickListener(null);
        viewBtnRetry = null;
    }
}
