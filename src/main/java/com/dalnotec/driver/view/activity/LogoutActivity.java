/*
 * Asks the driver to log out and blocks back navigation; a message passed in the msg extra
 * replaces the layout's text. logout() sends the stored session token and mobile to the service.
 * On success it clears the stored session token, driver id and mobile, sets the driver status to
 * offline and returns to LoginActivity.
 */
package com.dalnotec.driver.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutActivity extends BaseActivity {
    @BindView(R.id.tv_msg)
    TextView tv_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);

        // Without the msg extra, the text from the layout stays.
        if (getIntent().hasExtra("msg")) {
            tv_msg.setText(getIntent().getStringExtra("msg"));
        }
    }

    /**
     * Empty body: back does nothing, so the screen cannot be dismissed that way.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Leaving the screen also calls logout(), unless the screen is finishing because a logout has
     * already succeeded.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!isFinishing()) logout();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroy that is not a finish, such as on a configuration change, also starts a logout
        // request, in addition to the one from onStop.
        if (!isFinishing()) logout();
    }
    @OnClick(R.id.btn_logout)
    public void logout() {
        if (isNetworkAvailable()) {
            showLoadingDialog();
            new WebClient().getService().logout(new PreferencesManager(LogoutActivity.this).getString("session_token"),
                    new PreferencesManager(LogoutActivity.this).getString("mobile")).enqueue(new Callback<BasePojo>() {
                @Override
                public void onResponse(Call<BasePojo> call, Response<BasePojo> response) {
                    hideLoadingDialog();
                    // The finish below makes isFinishing true, so the onStop and onDestroy that
                    // follow do not start another logout.
                    if (BasePojo.isSuccess(LogoutActivity.this, response)) {
                        new PreferencesManager(LogoutActivity.this).setString("session_token","");
                        new PreferencesManager(LogoutActivity.this).setString("DRIVER_ID","");
                        new PreferencesManager(LogoutActivity.this).setString("mobile","");
                        new PreferencesManager(LogoutActivity.this).setString("DRIVER_STATUS","offline");
                        startActivity(new Intent(LogoutActivity.this, LoginActivity.class));
                        finish();

                    } else {
                        // On a failed reply the preferences are left as they were and the screen
                        // stays open, so the driver can press logout again.
                        showInfoSnackBar("Try Again");
                    }
                }

                @Override
                public void onFailure(Call<BasePojo> call, Throwable t) {
                    hideLoadingDialog();
                    showInfoSnackBar(t.getMessage());
                }
            });
        } else {
            showSnackBar(LogoutActivity.this,"TURN ON","Internet Connection Not Available !","internet");
        }
    }

}
