/*
 * Base for the app's screens. A subclass's setContentView call sets up each screen in order: it
 * binds the views, then runs the setData and grantPermission hooks, which subclasses override. One
 * loading dialog is created lazily, reused between show and hide, and dismissed in onDestroy. The
 * class also offers Snackbar, Toast and dialog helpers for network, GPS, server-error and logout
 * messages. Its RetryDialog callbacks hide the loading dialog on cancel and leave retry to
 * subclasses.
 */
package com.dalnotec.driver.rubix.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.view.dialog.LoadingDialog;
import com.dalnotec.driver.rubix.view.dialog.RetryDialog;
import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Base activity. onCreate sets no content: setContentView binds the views and runs init(), so
 * subclasses may change window flags before it.
 */
public class BaseActivity extends AppCompatActivity implements RetryDialog.RetryEvents {
    /**
     * Stays null until the first showLoadingDialog call and is set back to null in onDestroy.
     */
    LoadingDialog loadingDialog;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The layout must be in place before init runs, because the binding in initUi looks views
        // up in it.
        super.setContentView(layoutResID);
        init();
    }

    /**
     * setData runs after initUi, so an override may use fields that are already bound.
     * grantPermission runs last.
     */
    public void init() {
        initUi();
        setData();
        grantPermission();
    }

    public void initUi() {
        // Fills the annotated view fields of the runtime subclass from the content view that has
        // just been set.
        ButterKnife.bind(this);
    }

    public void setData() {
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Gives false both when there is no active network and when the active one is not
        // connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            // Creates the dialog once, so repeated calls show the same instance again and never
            // stack new ones.
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            // hide keeps the dialog for the next show. Before the first show there is nothing to
            // hide, so the call does nothing.
            loadingDialog.hide();
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            // Dismissing before the activity is destroyed keeps the dialog window from outliving
            // it. Clearing the field means a later show builds a new dialog.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    /**
     * The action opens the wireless settings for "internet" and asks for location for "gps".
     */
    public void showSnackBar(final Context ctx, String actionLabel, String message, final String key) {
        // LENGTH_INDEFINITE keeps the bar up until it is dismissed or its action is tapped. It is
        // anchored on the content root.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE).setAction(actionLabel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A key other than "internet" or "gps" makes the action do nothing.
                switch (key) {
                    case "internet":
                        ctx.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                        break;
                    case "gps":
                        displayLocationSettingsRequest(ctx);
                        break;
                }
            }
        });
        snackbar.setActionTextColor(Color.WHITE);
        // Looks up the message TextView by the design library's id so its text can be drawn white,
        // like the action.
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    public void showInfoSnackBar(String message) {
        // A null message shows no Snackbar at all.
        if (message != null)
            Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    public void showError(Context mContext, ResponseBody responseBody) {
        if (responseBody == null)
            return;
        try {
            // The body is read as a JSON object and its "message" field is shown. A body that is
            // not JSON, or has no "message", ends in the catch, which shows the exception's text
            // instead.
            JSONObject jsonObject = new JSONObject(responseBody.string());
            Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void showLogOutMsg(final Context context) {
        // The flag is stored before the dialog appears, so it is set even if the user never taps
        // OK.
        new PreferencesManager(context).setString("logout", "true");
        // The dialog cannot be cancelled, so OK is the only way to close it, and OK always calls
        // BasePojo.logout.
        new AlertDialog.Builder(context)
                .setMessage("Your session has ended. Please log in again.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        BasePojo.logout(context);
                    }
                }).show();
    }

    public void changeStatusBarColor(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    public void finishActivity(Activity activity) {
        activity.finish();
        // Called after finish, so it sets the exit animation of the screen that is closing.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public void enterTransionAnimation() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Rounds half up to the given number of decimal places. A negative places value throws.
     */
    public static double round(double value, int places) {
        // Math.round rounds .5 towards positive infinity. With places 1, 1.25 becomes 12.5, then
        // 13, then 1.3, while -1.25 becomes -12.5, then -12, then -1.2.
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Empty here; subclasses override it to ask for permissions once the content is set.
     */
    public void grantPermission() {
    }

    public void grantPermission(String permission) {
        grantPermission(new String[]{permission});
    }

    /**
     * Only permissions not yet held are requested, with code 4999.
     */
    public void grantPermission(String[] per) {
        // Below API 23 permissions are granted at install time, so there is nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        List<String> perms = new ArrayList<>();
        for (String permission : per) {
            // Keeps only the permissions not yet granted, so permissions already held are not
            // asked for again.
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                perms.add(permission);
            }
        }
        // With nothing to ask for, no request is made and onRequestPermissionsResult is not
        // called.
        if (perms.isEmpty()) {
            return;
        }
        // The result reaches onRequestPermissionsResult with request code 4999.
        requestPermissions(perms.toArray(new String[perms.size()]), 4999);
    }

    /**
     * Opens the location settings when the GPS provider is off.
     */
    public void displayLocationSettingsRequest(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // If the GPS provider is already on, nothing happens.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    @Override
    public void onCancelWebservice(String tag) {
        // Cancelling a retry dialog hides the loading dialog of the request that failed.
        hideLoadingDialog();
    }

    /**
     * Does nothing here. A subclass overrides it to send the request named by tag again.
     */
    @Override
    public void onRetryWebservice(String tag) {
    }
}
