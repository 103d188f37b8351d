/*
 * Holds the app at a permission screen until fine location and phone call access are both granted,
 * then routes onward. Every onResume checks both permissions. Once they are granted it opens
 * LoginActivity if the stored session_token is empty, or DashBoardActivity otherwise, and finishes
 * itself. The allow button requests both through grantPermission, and coming back from the system
 * prompt resumes this screen, which repeats the check.
 */
package com.dalnotec.driver.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.OnClick;

import com.dalnotec.driver.DashBoardActivity;
import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;

public class PermissionActivity extends BaseActivity {


    String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE

    };
    boolean click = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_permission);
    }

    @Override
    protected void onResume() {
        super.onResume();


        if (permissionGranded()) {

            // An empty token means no stored login, so the driver is sent to sign in.
            if (new PreferencesManager(PermissionActivity.this).getString("session_token").equalsIgnoreCase("")) {
                startActivity(new Intent(PermissionActivity.this, LoginActivity.class));
                finish();
            } else {
                startActivity(new Intent(PermissionActivity.this, DashBoardActivity.class));
                finish();
            }
        }
    }

    @OnClick(R.id.btn_allow)
    public void allow() {
        grantPermission(permissions);
        click = true;
    }

    /**
     * Below Android 6.0 permissions are granted at install, so the method returns true. On newer
     * versions both must be granted, and a single denial returns false.
     */
    private boolean permissionGranded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


}
