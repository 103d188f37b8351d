/*
 * Serves as the base for the app's dialogs. setContentView is overridden so that, once a layout is
 * inflated, init runs view binding and then the data, adapter and event hooks that subclasses
 * override. The stored Context backs three helpers: a lazily created, reused loading indicator, a
 * connectivity check that shows a toast, and error toasts built from a response body's message
 * field.
 */
package com.dalnotec.driver.rubix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.widget.Toast;

import butterknife.ButterKnife;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class BaseDialog extends Dialog {

    /**
     * Converts density-independent pixels to pixels, truncating toward zero; for example 32 dp at
     * density 2.0 gives 64, and 1 dp at density 1.5 gives 1.
     */
    public static int pxFromDp(float dp, Context mContext){
        return (int)(dp * mContext.getResources().getDisplayMetrics().density);
    }
    private final Context context;
    LoadingDialog loadingDialog;

    public BaseDialog(@NonNull Context context) {
        super(context);
        this.context = context;


    }
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Runs only after the layout is in place, because binding looks up views inside it.
        init();
    }

    public void initUi() {
        ButterKnife.bind(this);
    }

    public void setData() {
    }

    public void setAdapter() {
    }

    public void registerUiEvents() {
    }

    public void init() {

        initUi();
        setData();
        setAdapter();
        registerUiEvents();

    }

    public void showLoadingDialog() {
        // The indicator is created once and reused; hideLoadingDialog hides it without dismissing,
        // so a later call can show it again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if(activeNetworkInfo !=null && activeNetworkInfo.isConnected()) return true;
        Toast.makeText(context, "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
        return false;
    }

    public void showError(Context mContext, ResponseBody responseBody) {

        try {

            String err = responseBody.string();
            JSONObject jsonObject = new JSONObject(err);
            String message = jsonObject.getString("message");
            Toast.makeText(mContext,message, Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            Toast.makeText(mContext,e.getMessage(), Toast.LENGTH_LONG).show();

        }
    }

}
