package com.dalnotec.driver.view;

import android.app.Dialog;

public class InfoDialog {
    private Dialog dialog;

    /**
     * Does nothing when no dialog is shown.
     */
    public void hideDialog() {
        if (dialog != null) dialog.dismiss();
    }
}
