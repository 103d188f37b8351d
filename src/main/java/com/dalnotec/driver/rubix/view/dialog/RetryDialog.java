/*
 * Asks the user to retry or cancel a failed web-service call. The generated binding wires both
 * buttons during setContentView; each reports the stored tag to the RetryEvents listener and then
 * dismisses the dialog, which can close only through them.
 */
package com.dalnotec.driver.rubix.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.dalnotec.driver.R;

public class RetryDialog extends BaseDialog {


    public interface RetryEvents {
        void onCancelWebservice(String tag);

        void onRetryWebservice(String tag);
    }

    RetryEvents retryEvents;
    String tag;

    public RetryDialog(@NonNull Context context, RetryEvents retryEvents) {
        super(context);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.retryEvents = retryEvents;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.base_dialog_retry);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width is the screen width minus 32 dp, e.g. 1080 px at density 3.0 gives 1080 minus 96 =
        // 984 px, and height wraps the content.
        getWindow().setLayout(wm.getDefaultDisplay().getWidth()- BaseDialog.pxFromDp(32,getContext()),WindowManager.LayoutParams.WRAP_CONTENT);



    }

    public RetryDialog(@NonNull Context context, RetryEvents retryEvents, String tag) {
        this(context, retryEvents);
        this.tag = tag;
    }

    @OnClick(R.id.btn_cancel)
    public void onClickCancel() {
        retryEvents.onCancelWebservice(tag);
        dismiss();
    }

    @OnClick(R.id.btn_retry)
    public void onClickRetry() {
        retryEvents.onRetryWebservice(tag);
        dismiss();
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
