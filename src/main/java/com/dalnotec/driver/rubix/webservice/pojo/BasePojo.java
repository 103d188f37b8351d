/*
 * Models the common reply fields of the web service and turns a Retrofit reply into a yes/no
 * success answer. Success means the body's `_status` is 200. The Response overload looks at the
 * HTTP code only when the body is null. The BasePojo overload tests 403 against `_status`, since
 * `getCode` reads that field. On a 403 either overload blanks the saved session_token and calls
 * showLogOutMsg on the Context cast to BaseActivity, so callers must pass a BaseActivity.
 */
package com.dalnotec.driver.rubix.webservice.pojo;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;
import com.dalnotec.driver.view.activity.LoginActivity;

import java.io.Serializable;

import retrofit2.Response;

public class BasePojo implements Serializable {
    int _status;
    String _msg;
    String msg;
    String message;
    String status;
    int code;

    public int get_status() {
        return _status;
    }

    public void set_status(int _status) {
        this._status = _status;
    }

    public String get_msg() {
        return _msg;
    }

    public void set_msg(String _msg) {
        this._msg = _msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Reads `message`, not the `msg` field, so both showMessage methods depend on `message` being
     * filled.
     */
    public String getMsg() {
        return getMessage();
    }

    public int getCode() {
        return get_status();
    }
    public String getStatus() {
        return status;
    }

    /**
     * Only an exact 200 in `_status` counts; the string `status` and the `code` field play no
     * part.
     */
    public boolean isSuccess() {
        if (get_status() == 200)
            return true;
        else
            return false;
    }

    public static boolean isSuccess(Context context, Response response) {

        // Casting a null body just yields null, so the null check below still catches an empty
        // reply.
        BasePojo basePojo = (BasePojo) response.body();

        if (response.body() == null) {
            if (response.code() == 403) {
                //logout and show notifications
                PreferencesManager preferencesManager = new PreferencesManager(context);
                preferencesManager.setString("session_token", "");

                BaseActivity baseActivity = (BaseActivity) context;
                baseActivity.showLogOutMsg(context);

                return false;
            } else {
                return false;
            }
        }

        // With a non-null body the HTTP code is not looked at; success comes from the body's
        // `_status` alone.
        if (basePojo.isSuccess())
            return true;
        else
            return false;
    }

    public static boolean isSuccess(Context context, BasePojo basePojo, boolean isShowDialog) {

        if (basePojo == null)
            return false;
        if (basePojo.getCode() == 403) {
            //logout and show notifications
            PreferencesManager preferencesManager = new PreferencesManager(context);
            preferencesManager.setString("session_token", "");

            BaseActivity baseActivity = (BaseActivity) context;
            baseActivity.showLogOutMsg(context);

            return false;
        }

        if (basePojo.isSuccess())
            return true;
        else
            return false;

    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing LoginActivity in the task
     * instead of stacking another one on top.
     */
    public static void logout(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public void showMessage(Context context) {
        if (getMsg() != null)
            Toast.makeText(context, getMsg(), Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, BasePojo basePojo) {

        if (basePojo == null)
            return;

        if (basePojo.getMessage() != null)
            Toast.makeText(context, basePojo.getMsg(), Toast.LENGTH_LONG).show();
    }
}
