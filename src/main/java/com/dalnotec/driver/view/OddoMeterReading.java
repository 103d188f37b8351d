/*
 * A BaseDialog subclass that holds fields for a dialog, a DbHandler, a string map and a location
 * string, and can dismiss its dialog.
 */
package com.dalnotec.driver.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dalnotec.driver.rubix.view.dialog.BaseDialog;
import com.dalnotec.driver.view.db.DbHandler;

import java.util.Map;

public class OddoMeterReading extends BaseDialog {
    Bundle bundle = new Bundle();
    String trip_id, type;
    Context context;

    public OddoMeterReading(Context context) {
        super(context);
    }

    private Dialog dialog;
    private DbHandler dbhandler;
    private Map<String, String> data;
    private String locstring = "";

    public void hideDialog() {
        // Dismisses only when a dialog has been assigned, so calling it earlier does nothing.
        if (dialog != null) dialog.dismiss();
    }

}
