/*
 * Checks whether strings or EditText contents are empty, and can focus the field and show a toast
 * when one is empty. Text made only of spaces counts as non-empty.
 */
package com.dalnotec.driver.rubix.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.EditText;
import android.widget.Toast;

public class ValidationUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(EditText editText) {
        return isEmpty(editText.getText().toString());
    }

    /**
     * Unlike the shorter overloads, this returns true when the field has text and false when it is
     * empty, so callers treat the result as "valid".
     */
    public static boolean isEmpty(EditText editText, Context context, String message) {
        boolean valid;

        if (isEmpty(editText)) {
            valid = false;
            editText.requestFocus();
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }

        return valid;
    }

    public static boolean isEmpty(EditText editText, Context context, @StringRes int messageResourceId) {
        // Resolves the string resource and delegates, so the behaviour matches the String-message
        // overload.
        return isEmpty(editText, context, context.getResources().getText(messageResourceId).toString());
    }
}
