/*
 * Lets the user either change a known password or set a new one with an OTP, and the mode is fixed
 * once in onCreate. A "token" extra switches to reset mode: the current-password field is hidden,
 * the OTP label shown and the button relabelled "RESET". submit reads that label to choose
 * changePswrd or resetPswrd, and each validates the form before enqueuing its Retrofit call. While
 * a request runs a loading dialog is shown, and it is hidden in both callbacks.
 */
package com.dalnotec.driver.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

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

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.edt_curr_password)
    EditText CurrentPassword;
    @BindView(R.id.edt_new_password)
    EditText NewPassword;
    @BindView(R.id.edt_confirm_password)
    EditText ConfirmPassword;
    @BindView(R.id.btn_confirm)
    Button Confirm;
    @BindView(R.id.edt_otp)
    EditText otp;
    @BindView(R.id.otp_label)
    TextInputLayout Optlabe;
    @BindView(R.id.main_layout)
    RelativeLayout main_layout;
    String token;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        changeStatusBarColor(this);
        // Without the extra the layout's defaults apply, which is change mode.
        if (getIntent().hasExtra("token")) {
            token = getIntent().getStringExtra("token");
            CurrentPassword.setVisibility(View.GONE);
            Optlabe.setVisibility(View.VISIBLE);
            Confirm.setText("RESET");
        }
        // Any touch on the background hides the keyboard. Returning false leaves the event
        // unconsumed, so other touch handling still runs.
        main_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard(view);
                return false;
            }
        });
    }

    @OnClick(R.id.btn_confirm)
    public void submit() {
        if (isNetworkAvailable()) {
            // A label equal to "Confirm" runs the change flow; any other label, such as the
            // "RESET" set in onCreate, runs the reset flow.
            if (Confirm.getText().equals("Confirm")) {
                changePswrd();
            } else {
                resetPswrd();
            }
        } else {
            showSnackBar(this, "TURN ON", "No Internet Connection", "internet");
        }
    }

    public void changePswrd() {
        if (isValid()) {
            showLoadingDialog();
            // Sends the stored session token, a form content type, the current and new passwords,
            // and the stored mobile number. The texts are sent as typed, though isValid compared
            // trimmed copies.
            new WebClient().getService().resetPassword(new PreferencesManager(this).getString("session_token"), "application/x-www-form-urlencoded", CurrentPassword.getText().toString(), NewPassword.getText().toString(), new PreferencesManager(this).getString("mobile")).enqueue(new Callback<BasePojo>() {
                @Override
                public void onResponse(@NonNull Call<BasePojo> call, @NonNull Response<BasePojo> response) {
                    hideLoadingDialog();
                    if (response != null) {
                        // On success the screen simply finishes and returns to its caller.
                        if (BasePojo.isSuccess(ChangePasswordActivity.this, response)) {
                            showInfoSnackBar("Password changed successfully");
                            finish();
                        } else {
                            showError(ChangePasswordActivity.this, response.errorBody());
                        }
                    } else {
                        showError(ChangePasswordActivity.this, response.errorBody());
                    }

                }

                @Override
                public void onFailure(@NonNull Call<BasePojo> call, @NonNull Throwable t) {
                    hideLoadingDialog();
                    showInfoSnackBar("Failed..Try Again");
                }
            });
        }
    }

    public void resetPswrd() {
        if (isOtpValid()) {
            showLoadingDialog();
            // Only the new password and the OTP are sent. No session token goes with this request.
            new WebClient().getService().newPassword(NewPassword.getText().toString(), otp.getText().toString())
                    .enqueue(new Callback<BasePojo>() {
                        @Override
                        public void onResponse(@NonNull Call<BasePojo> call, @NonNull Response<BasePojo> response) {
                            hideLoadingDialog();
                            if (response != null) {
                                if (BasePojo.isSuccess(ChangePasswordActivity.this, response)) {
                                    showInfoSnackBar("Password changed successfully");
                                    // After a reset the user is sent to LoginActivity, and this
                                    // screen is removed from the stack.
                                    startActivity(new Intent(ChangePasswordActivity.this,LoginActivity.class));
                                    finish();
                                } else {
                                    showError(ChangePasswordActivity.this, response.errorBody());
                                }
                            } else {
                                showError(ChangePasswordActivity.this, response.errorBody());
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<BasePojo> call, @NonNull Throwable t) {
                            hideLoadingDialog();
                            showInfoSnackBar("Failed..Try Again");
                        }
                    });
        }
    }

    /**
     * Checks run in order and only the first failure is shown. For example, "  x " and "x" both
     * trim to "x" and match.
     */
    public boolean isValid() {
        if (CurrentPassword.getText().toString().trim().length() == 0) {
            showInfoSnackBar("Type Your Current Password");
            return false;
        } else if (NewPassword.getText().toString().trim().length() == 0) {
            showInfoSnackBar("Type Your New Password");
            return false;
        } else if (!NewPassword.getText().toString().trim().equals(ConfirmPassword.getText().toString().trim())) {
            showInfoSnackBar("Password not match");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Mirrors isValid but requires the OTP in place of the current password, which is hidden in
     * reset mode.
     */
    public boolean isOtpValid() {
        if (otp.getText().toString().trim().length() == 0) {
            showInfoSnackBar("Enter Your OTP");
            return false;
        } else if (NewPassword.getText().toString().trim().length() == 0) {
            showInfoSnackBar("Type Your New Password");
            return false;
        } else if (!NewPassword.getText().toString().trim().equals(ConfirmPassword.getText().toString().trim())) {
            showInfoSnackBar("Password not match");
            return false;
        } else {
            return true;
        }
    }

    /**
     * The back image and the system back key both end in finishActivity.
     */
    @OnClick(R.id.img_back)
    public void back() {
        finishActivity(ChangePasswordActivity.this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivity(this);
    }
}
