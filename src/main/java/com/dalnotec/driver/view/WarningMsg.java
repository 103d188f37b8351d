/*
 * Shows a message dialog that the user cannot cancel. Warningmsg builds and shows it, and keeps it
 * in a field so hideLoading can dismiss it. With type 2 the button reads "UPDATE" and sends the
 * user to this app's store listing.
 */
package com.dalnotec.driver.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

/**
 * A non-cancelable message. With type 2 its button opens this app's store page; any other type
 * only closes it.
 */
public class WarningMsg {
    private AlertDialog dialog;

    public void Warningmsg(final Activity activity, String msg, final int type) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(type == 2 ? "UPDATE" : "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // For any type other than 2 the click does nothing more, and the dialog
                        // closes only through the button's own dismissal.
                        if (type == 2) {
                            try {
                                // Tries the market: scheme first, which needs a store app to
                                // handle it.
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                            } catch (ActivityNotFoundException e) {
                                // Without a store app, the same listing opens as a web page.
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                            }
                        }
                    }
                }).show();
    }

    public void hideLoading() {
        if (dialog != null) dialog.dismiss();
    }
}
