/*
 * Shows a cancelable dialog listing five rejection reasons. Tapping one stores its text under
 * "reject_msg" in preferences and passes it to the caller's RejectClicked. The tap then closes the
 * dialog and finishes the Activity. If the dialog is dismissed with back or an outside tap, no
 * reason is saved, no callback runs and the Activity stays open.
 */
package com.dalnotec.driver.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;

public class RequestReject implements View.OnClickListener {

    /**
     * Set by rejectRequest; onClick relies on it, so rejectRequest must run before any reason can
     * be tapped.
     */
    RejectClicked clicked;
    private TextView reason_1,reason_2,reason_3,reason_4,reason_5;
    public Activity activity;
    private Dialog dialog;


    /**
     * Each call builds a new dialog and replaces the stored activity and callback, so clicks
     * always report to the latest caller.
     */
    public void rejectRequest(Activity activity, RejectClicked clicked){
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.cancel_comment);
        this.activity=activity;
        reason_1=dialog.findViewById(R.id.tv_reason_1);
        reason_2=dialog.findViewById(R.id.tv_reason_2);
        reason_3=dialog.findViewById(R.id.tv_reason_3);
        reason_4=dialog.findViewById(R.id.tv_reason_4);
        reason_5=dialog.findViewById(R.id.tv_reason_5);

        reason_1.setOnClickListener(this);
        reason_2.setOnClickListener(this);
        reason_3.setOnClickListener(this);
        reason_4.setOnClickListener(this);
        reason_5.setOnClickListener(this);

        // The callback is stored before show(), so the reasons can only be tapped once it is set.
        this.clicked=clicked;
        dialog.show();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_reason_1:
                // The reason is saved before the callback runs, so the callback can already read
                // "reject_msg". The dialog is then dismissed before its Activity is finished. The
                // other four cases repeat this with their own reason.
                new PreferencesManager(activity).setString("reject_msg",reason_1.getText().toString());
                clicked.clicker(reason_1.getText().toString());
                dialog.dismiss();
                activity.finish();
                break;
            case R.id.tv_reason_2:
                new PreferencesManager(activity).setString("reject_msg",reason_2.getText().toString());
                clicked.clicker(reason_2.getText().toString());
                dialog.dismiss();
                activity.finish();
                break;
            case R.id.tv_reason_3:
                new PreferencesManager(activity).setString("reject_msg",reason_3.getText().toString());
                clicked.clicker(reason_3.getText().toString());
                dialog.dismiss();
                activity.finish();
                break;
            case R.id.tv_reason_4:
                new PreferencesManager(activity).setString("reject_msg",reason_4.getText().toString());
                clicked.clicker(reason_4.getText().toString());
                dialog.dismiss();
                activity.finish();
                break;
            case R.id.tv_reason_5:
                new PreferencesManager(activity).setString("reject_msg",reason_5.getText().toString());
                clicked.clicker(reason_5.getText().toString());
                dialog.dismiss();
                activity.finish();
                break;
        }
    }

    /**
     * Receives the text of the reason the user tapped, exactly as shown on its label.
     */
    public interface  RejectClicked{
        void clicker(String reason);
    }
}
