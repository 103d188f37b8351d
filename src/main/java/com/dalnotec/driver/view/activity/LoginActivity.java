/*
 * Signs a driver in. The login button checks the network, then checks that both fields are filled,
 * then sends the trimmed mobile number and password with the Firebase token to the userLogin
 * service. On a successful reply it stores the session token, driver id, mobile and units in
 * PreferencesManager, opens DashBoardActivity and closes itself. On a failed reply it clears the
 * password and shows the error body. onCreate also resets the alert preference, may show an
 * auto-start dialog on some device makers, and hides the keyboard when the layout is touched.
 */
package com.dalnotec.driver.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.dalnotec.driver.DashBoardActivity;
import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.view.AutoStartDialog;
import com.dalnotec.driver.view.ForgotPassword;
import com.dalnotec.driver.view.MEditText;
import com.dalnotec.driver.view.model.LoginModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.edt_username)
    MEditText UserName;
    @BindView(R.id.edt_password)
    MEditText password;
    @BindView(R.id.btn_login)
    ImageView Login;
    @BindView(R.id.main_layout)
    FrameLayout main_layout;

    /**
     * Kept in a field so onRestart can hide the dialog; it stays null when onCreate showed no
     * dialog, which onRestart checks.
     */
    private AutoStartDialog dialog;
    String[] smspermission = {Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS,};
    BroadcastReceiver myReceiver;
    /**
     * Matches broadcasts whose action is OPEN_NEW_ACTIVITY; onResume registers myReceiver with it.
     */
    IntentFilter mIntentFilter = new IntentFilter("OPEN_NEW_ACTIVITY");

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);

        // Every creation of this screen resets the alert preference to the string false.
        new PreferencesManager(this).setString("alert","false");

        // Ask for auto-start permission on vendors that kill background apps
        String manufacturer = Build.MANUFACTURER;
        // equalsIgnoreCase makes the match ignore case, so values such as Xiaomi or OPPO also
        // match; any other maker skips the dialog.
        if ("xiaomi".equalsIgnoreCase(manufacturer) || "oppo".equalsIgnoreCase(manufacturer) || "vivo".equalsIgnoreCase(manufacturer) || "oneplus".equalsIgnoreCase(manufacturer)) {
            // The dialog is shown only while the autostart_enable preference holds no text; once
            // it holds any other value, this block is skipped.
            if (new PreferencesManager(LoginActivity.this).getString("autostart_enable").equalsIgnoreCase("")) {
                dialog = new AutoStartDialog();
                dialog.AutoStartDialog(LoginActivity.this);
            }
        }

        main_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                // Returning false leaves the touch unconsumed, so the layout still gets the event
                // after the keyboard is hidden.
                return false;
            }
        });


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (dialog != null)
         dialog.hideDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(myReceiver, mIntentFilter);
    }

    @Override
    protected void onPause() {
        // The null check and the reset to null keep unregisterReceiver from running twice for the
        // same receiver across pauses.
        if(myReceiver!=null){
            unregisterReceiver(myReceiver);
            myReceiver=null;
        }
        super.onPause();
    }

    @OnClick(R.id.btn_login)
    public void Login() {
        // Nothing is sent while offline; the snack bar instead offers to turn the connection on.
        if (isNetworkAvailable()) {
            if (isValidate()) {
                showLoadingDialog();
                // Both fields are trimmed before sending, so surrounding spaces never reach the
                // service; the last argument is the fixed string 1.
                new WebClient().getService().userLogin(UserName.getText().toString().trim(), password.getText().toString().trim(),
                        FirebaseInstanceId.getInstance().getToken(), "1").enqueue(new Callback<LoginModel>() {
                    @Override
                    public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                        hideLoadingDialog();
                        if (response != null) {
                            // LoginModel.isSuccess decides success from the response, and only
                            // after it passes is response.body() read.
                            if (LoginModel.isSuccess(LoginActivity.this, response)) {
                                // Each value goes under its own key; LogoutActivity later sends
                                // session_token and mobile to log out, and it clears those two and
                                // DRIVER_ID on success.
                                new PreferencesManager(LoginActivity.this).setString("logout", "false");
                                new PreferencesManager(LoginActivity.this).setString("session_token", response.body().getData().getAccess_token());
                                new PreferencesManager(LoginActivity.this).setString("DRIVER_ID", response.body().getData().getId());
                                new PreferencesManager(LoginActivity.this).setString("mobile", response.body().getData().getMobile());
                                new PreferencesManager(LoginActivity.this).setString("price_unit", response.body().getData().getUnits().getUnit_money());
                                new PreferencesManager(LoginActivity.this).setString("distance_unit", response.body().getData().getUnits().getUnit_distance());
                                new PreferencesManager(LoginActivity.this).setString("time_unit", response.body().getData().getUnits().getUnit_time());

                                showInfoSnackBar(response.body().getMsg());
                                startActivity(new Intent(LoginActivity.this, DashBoardActivity.class));
                                // Finishing removes the login screen, so back from the dashboard
                                // does not return here.
                                finish();
                            } else {
                                hideLoadingDialog();
                                // Only the password is cleared, so the next attempt keeps the
                                // entered mobile number.
                                password.setText("");
                                showError(LoginActivity.this, response.errorBody());
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<LoginModel> call, Throwable t) {
                        hideLoadingDialog();
                        // Retrofit calls this on a network or conversion failure; the loading
                        // dialog is hidden first so it does not stay on screen.
                        showInfoSnackBar("Login Failed...");

                    }
                });
            }
        } else {
            showSnackBar(LoginActivity.this, "TURN ON", "No Internet Connection !", "internet");
        }
    }


    @OnClick(R.id.tv_forgot_password)
    public void fpassword() {
        new ForgotPassword(this).forgotPassword(this);

    }

    /**
     * Checks the raw, untrimmed text of each field in order and stops at the first empty one,
     * showing a hint and moving focus there; returns true only when both are filled.
     */
    public boolean isValidate() {

        if (UserName.getText().toString().equals("")) {

            showInfoSnackBar("Enter your mobile number");
            UserName.requestFocus();
            return false;
        }
        if (password.getText().toString().equals("")) {
            showInfoSnackBar("Enter your password");
            password.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * On API 23 and later, returns true only if both READ_SMS and RECEIVE_SMS are granted; below
     * API 23, permissions are granted at install time, so it returns true.
     */
    private boolean permissionGranded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_SMS)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            if (checkSelfPermission(Manifest.permission.RECEIVE_SMS)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            return true;
        }
        return true;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // moveTaskToBack(true) sends the whole task to the background, so back on the login screen
        // leaves the app rather than showing an earlier screen.
        moveTaskToBack(true);
    }
}
