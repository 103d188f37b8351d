/*
 * Base class for the app's fragments. onActivityCreated runs a fixed chain of hooks: it binds
 * views, then calls initActionbar, setData, setAdapter and registerUiEvents, hides the keyboard,
 * and finally calls the no-argument grantPermission. Subclasses override only the steps they need.
 * The class also offers runtime permission checks, a connectivity check, and one loading dialog
 * per fragment that is created on first use and dismissed in onDestroy.
 */
package com.dalnotec.driver.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.dalnotec.driver.rubix.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment {
    View parentLayout;
    LoadingDialog loadingDialog;
    boolean optionMenu;
    /**
     * hasPermissions checks this list; the no-argument grantPermission does not use it.
     */
    public String permissions[] = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initUi has to run first because it binds the fields that the later hooks use; a subclass
        // that overrides it without calling super leaves those fields null.
        initUi();
        initActionbar();
        setData();
        setAdapter();
        registerUiEvents();
        hideSoftKeyboard(getActivity());
        grantPermission();
    }

    public void initUi() {
        // Binds the subclass's @BindView fields and @OnClick methods to the view returned by
        // onCreateView.
        ButterKnife.bind(this, getView());
    }

    public void initActionbar() {

    }

    public void setData() {

    }

    public void setAdapter() {

    }

    public void registerUiEvents() {

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Lets this fragment take part in the options menu, so callbacks such as
        // onPrepareOptionsMenu reach it.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    public void grantPermission(String permission) {
        // Below Android 6.0, permissions are granted at install time, so there is nothing to
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            // Every request here uses code 4999, so a result handler cannot tell which call made
            // it.
            requestPermissions(new String[]{permission}, 4999);
        }
    }

    /**
     * Runs last in onActivityCreated. It is empty here, so nothing is requested unless a subclass
     * overrides it.
     */
    public void grantPermission() {
    }

    public void grantPermission(String[] per) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        List<String> perms = new ArrayList<>();

        // Collects only the permissions that are not yet granted, so the user is never asked again
        // for one already given.
        for (int i = 0; i < per.length; i++) {
            if (getActivity().checkSelfPermission(per[i]) != PackageManager.PERMISSION_GRANTED) {
                perms.add(per[i]);
            }
        }
        String[] list = perms.toArray(new String[perms.size()]);
        // When every permission is already granted, no dialog is shown.
        if (list == null || list.length == 0) {
            return;
        }
        requestPermissions(list, 4999);
    }

    /**
     * True only when every entry in permissions is granted; the loop does not stop early, but a
     * single missing permission makes the result false.
     */
    public boolean hasPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        boolean grant = true;
        for (int i = 0; i < permissions.length; i++) {
            if (getActivity().checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                grant = false;
            }
        }
        return grant;
    }

    public void hideSoftKeyboard(Activity activity) {
        // When no view has focus, getCurrentFocus gives null and the exception that follows is
        // caught, so the call then does nothing.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }


    }

    /*
    Method for checking whether Network is available
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void showLoadingDialog() {
        // The dialog is created once and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            // hide keeps the dialog object for the next show; only onDestroy dismisses it.
            loadingDialog.hide();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing here stops the dialog window from outliving the fragment, and clearing the
        // field makes a later show build a new dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }
}
