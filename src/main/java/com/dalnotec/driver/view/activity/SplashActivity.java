/*
 * On each resume, asks the server whether the installed version is current, but only when a
 * network is available. An up-to-date reply, an unsuccessful or empty reply, and a failed request
 * all lead to callMethode, while an outdated version shows a WarningMsg update prompt and routes
 * nowhere. callMethode needs GPS enabled, then after SPLASH_DISPLAY_LENGTH milliseconds picks the
 * next screen from the stored session token and the permission check. The dialog field is shared
 * between the version callback and the pause, stop and destroy hooks, which hide it.
 */
package com.dalnotec.driver.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.dalnotec.driver.DashBoardActivity;
import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.view.WarningMsg;
import com.dalnotec.driver.view.model.VersionModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Entry screen: after the version check and a fixed delay it routes to login, dashboard or the
 * permission screen, and asks for location settings when GPS is off.
 */
public class SplashActivity extends BaseActivity {

    /**
     * Duration of wait
     **/
    private final int SPLASH_DISPLAY_LENGTH = 2000;

    /**
     * Update prompt; set only when the server reports an outdated version, so the lifecycle hooks
     * check it for null.
     */
    WarningMsg dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flag hides the status bar while the splash layout is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
    }

    /**
     * Runs from chechVersion, called by onResume. Routing needs GPS enabled; an empty stored session
     * token leads to login, anything else to the dashboard. Either path falls back to
     * PermissionActivity when permissions are missing.
     */
    private void callMethode(){
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // With GPS off nothing is scheduled; the location settings request is shown, and routing
        // runs again only when onResume calls chechVersion again.
        if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            PreferencesManager manager = new PreferencesManager(this);
            // A token equal to "" sends the user to login after the delay; any other stored value
            // goes to the dashboard.
            if (manager.getString("session_token").equals("")) {
                // The Runnable is posted to the current thread's looper and fires once after
                // SPLASH_DISPLAY_LENGTH, 2000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Permissions are checked when the delay ends, not when it is scheduled.
                        if (permissionGranded()) {
                            Intent goLogin = new Intent(SplashActivity.this, LoginActivity.class);
                            startActivity(goLogin);
                            // finish removes the splash from the back stack, so Back from the next
                            // screen does not return here.
                            finish();
                        } else {
                            startActivity(new Intent(SplashActivity.this, PermissionActivity.class));
                            finish();
                        }
                    }
                }, SPLASH_DISPLAY_LENGTH);

            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (permissionGranded()) {
                            Intent goHome = new Intent(SplashActivity.this, DashBoardActivity.class);
                            startActivity(goHome);
                            finish();
                        } else {
                            startActivity(new Intent(SplashActivity.this, PermissionActivity.class));
                            finish();
                        }
                    }
                }, SPLASH_DISPLAY_LENGTH);
            }
        } else {
            displayLocationSettingsRequest(this);
        }
    }

    /**
     * Without a network nothing happens: no request, no routing and no screen change until a later
     * resume finds a network.
     */
    private void chechVersion() {
        if (isNetworkAvailable()) {
            showLoadingDialog();
            // Retrofit on Android delivers this callback on the main thread, so it can hide the
            // dialog and start activities directly.
            new WebClient().getService().version("1","5").enqueue(new Callback<VersionModel>() {
                @Override
                public void onResponse(Call<VersionModel> call, Response<VersionModel> response) {
                    hideLoadingDialog();
                    // Only a successful body whose uptodate_version equals "true", in any letter
                    // case, continues; any other value shows the prompt, while a null or
                    // unsuccessful body continues as if up to date.
                    if (response.body() != null && response.body().isSuccess()) {
                        if (response.body().getData().getUptodate_version().equalsIgnoreCase("true")) {
                            callMethode();
                        } else {
                            dialog = new WarningMsg();
                            dialog.Warningmsg(SplashActivity.this, "A new version of " + getResources().getString(R.string.app_name) + " app available in Google Play. Please update", 2);
                        }
                    } else {
                        callMethode();
                    }
                }

                @Override
                public void onFailure(Call<VersionModel> call, Throwable t) {
                    hideLoadingDialog();
                    // A failed request is treated like an up-to-date reply, so the app still
                    // opens.
                    callMethode();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume repeats the version request, so coming back from the location settings
        // screen reruns the whole check.
        chechVersion();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the update prompt whenever the screen leaves the foreground; dialog is not cleared
        // afterwards.
        if (dialog != null)
            dialog.hideLoading();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (dialog != null)
            dialog.hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null)
            dialog.hideLoading();
    }

    /**
     * Below API 23 permissions are granted at install, so this returns true; from API 23, fine
     * location and phone call must both be granted. For example, location granted but CALL_PHONE
     * denied returns false, and routing goes to PermissionActivity.
     */
    private boolean permissionGranded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
