/*
 * Builds the auto-start prompt and tries to open the matching settings screen. Calling
 * AutoStartDialog(activity) shows a dialog that cannot be cancelled. ALLOW stores "true" and opens
 * the settings, and DENY stores "false". The dialog is kept in a field so hideDialog can dismiss
 * it later. openAutoStartSettings picks a component for four known manufacturers. If that fails,
 * it falls back to the app's system details page.
 */
package com.dalnotec.driver.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.dalnotec.driver.rubix.preferences.PreferencesManager;

/**
 * Asks the driver to allow auto-start. Either answer is stored under "autostart_enable", so the
 * question is asked once.
 */
public class AutoStartDialog {
    /**
     * Set only by AutoStartDialog, so hideDialog does nothing before that has been called.
     */
    private AlertDialog dialog;

    /**
     * This is an ordinary method, not a constructor, so the dialog appears only when it is called.
     */
    public void AutoStartDialog(final Activity activity) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage("Allow this app to start automatically, so ride requests still reach you when it is closed.")
                .setCancelable(false)
                .setPositiveButton("ALLOW", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The answer is saved before the settings open, so it is stored even if
                        // the settings screen fails to open.
                        new PreferencesManager(activity).setString(PreferencesManager.IS_AUTO_START_ENABLE, "true");
                        openAutoStartSettings(activity);
                    }
                })
                .setNegativeButton("DENY", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        new PreferencesManager(activity).setString(PreferencesManager.IS_AUTO_START_ENABLE, "false");
                    }
                }).show();
    }

    /**
     * Opens the vendor's auto-start screen; where there is none, the app's details page.
     */
    private void openAutoStartSettings(Activity activity) {
        Intent intent = new Intent();
        // Matching uses the lowercased manufacturer name. On any other make the intent has no
        // component and no action, so startActivity throws and the catch runs.
        switch (Build.MANUFACTURER.toLowerCase()) {
            case "xiaomi":
                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                break;
            case "oppo":
                intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
                break;
            case "vivo":
                intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                break;
            case "oneplus":
                intent.setComponent(new ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"));
                break;
        }
        try {
            // Also throws when the named settings app is missing or will not start. The catch
            // accepts any exception.
            activity.startActivity(intent);
        } catch (Exception e) {
            // A "package:" URI opens this app's own details page in the system settings.
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
        }
    }

    public void hideDialog() {
        // dismiss is only called if the dialog has been built.
        if (dialog != null) dialog.dismiss();
    }
}
