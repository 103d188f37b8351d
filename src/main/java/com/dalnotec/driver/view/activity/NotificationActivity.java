/*
 * Fetches the driver's notifications with the saved session token and shows them in a list. The
 * request runs asynchronously through Retrofit, and its callback toggles the three bound views. On
 * failure it opens a RetryDialog, and a retry returns through onRetryWebservice to send the same
 * request again. Opening the screen also sets the "new_noti" preference to "false".
 */
package com.dalnotec.driver.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;
import com.dalnotec.driver.rubix.view.dialog.RetryDialog;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.view.adapter.NotificationAdapter;
import com.dalnotec.driver.view.model.NotificationModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists admin notifications; after a response exactly one of the list, the empty-state text and
 * the error text is visible; the error text comes with a retry dialog.
 */
public class NotificationActivity extends BaseActivity {

    @BindView(R.id.listview_notification)
    ListView AdminNotification;

    @BindView(R.id.tv_info_txt)
    TextView InfoText;

    @BindView(R.id.tv_error)
    TextView error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        changeStatusBarColor(this);
        enterTransionAnimation();
        displayNoti();
        // This is set right after the request is queued, not after it succeeds, so the flag clears
        // even when loading fails.
        new PreferencesManager(this).setString("new_noti","false");
    }

    private void displayNoti() {
        // Without a network, no request is made and the three views keep the visibility set in the
        // layout.
        if (isNetworkAvailable()) {
            // The token is read from preferences on each call, so a retry uses whatever token is
            // stored at that moment.
            Call<NotificationModel> call = new WebClient().getService().notification(new PreferencesManager(NotificationActivity.this).getString("session_token"));
            call.enqueue(new Callback<NotificationModel>() {
                @Override
                public void onResponse(Call<NotificationModel> call, Response<NotificationModel> response) {
                    if (NotificationModel.isSuccess(NotificationActivity.this, response)) {
                        // Zero items shows the empty-state text instead of an empty list.
                        if (response.body().getData().getItems().size() != 0) {
                            AdminNotification.setVisibility(View.VISIBLE);
                            InfoText.setVisibility(View.GONE);
                            error.setVisibility(View.GONE);

                            // A new adapter is built on every successful load and replaces any
                            // earlier list content.
                            NotificationAdapter notificationAdapter = new NotificationAdapter(NotificationActivity.this, response.body().getData().getItems());
                            AdminNotification.setAdapter(notificationAdapter);
                        } else {
                            AdminNotification.setVisibility(View.GONE);
                            InfoText.setVisibility(View.VISIBLE);
                            error.setVisibility(View.GONE);
                        }
                    } else {
                        // A rejected response and a transport failure both show the same error
                        // text and retry dialog.
                        AdminNotification.setVisibility(View.GONE);
                        InfoText.setVisibility(View.GONE);
                        error.setVisibility(View.VISIBLE);
                        error.setText(R.string.error_text);
                        new RetryDialog(NotificationActivity.this, NotificationActivity.this).show();
                    }
                }

                @Override
                public void onFailure(Call<NotificationModel> call, Throwable t) {
                    // This gives the same state as a rejected response: only the error text shows,
                    // and a new RetryDialog opens on each failure.
                    AdminNotification.setVisibility(View.GONE);
                    InfoText.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                    error.setText(R.string.error_text);
                    new RetryDialog(NotificationActivity.this, NotificationActivity.this).show();
                }
            });
        }
    }

    @Override
    public void onRetryWebservice(String from) {
        super.onRetryWebservice(from);
        displayNoti();
    }

    @OnClick(R.id.img_back)
    public void back() {
        finishActivity(this);
    }


    @Override
    public void onBackPressed() {
        // The back key runs the default handling and then the base class's finishActivity, the
        // same path as the back icon.
        super.onBackPressed();
        finishActivity(this);

    }
}
