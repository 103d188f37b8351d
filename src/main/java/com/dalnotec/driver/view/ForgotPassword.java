/*
 * Opens a dialog where the user types a mobile number and asks the web service for an OTP for it.
 * The confirm click checks the network, requires at least ten characters, shows a loading dialog
 * and sends the request asynchronously. The callback hides the loading dialog. On success it
 * closes the entry dialog and starts ChangePasswordActivity with a "token" extra; otherwise it
 * shows the body's message or an error. A transport failure shows a retry toast.
 */
package com.dalnotec.driver.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.view.dialog.BaseDialog;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;
import com.dalnotec.driver.view.activity.ChangePasswordActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPassword extends BaseDialog {
    private Context context;

    public ForgotPassword(Context context) {
        super(context);
    }

    public void forgotPassword(final Context activity) {
        // Stored for the callback, which passes it to BasePojo.isSuccess; on a 403 that casts it
        // to BaseActivity, so the caller must pass one.
        context = activity;
        Button confirm;

        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.forgotpasswordlayout);

        final EditText UserName = dialog.findViewById(R.id.edt_mob);

        confirm = dialog.findViewById(R.id.btn_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNetworkAvailable, showLoadingDialog, hideLoadingDialog, showError and
                // getContext come from the BaseDialog hierarchy. Only length is tested below: any
                // ten or more characters pass, digits or not.
                if (isNetworkAvailable())
                {
                    // The length check and the request both use the trimmed text.
                    if (UserName.getText().toString().trim().length() >= 10)
                    {
                        showLoadingDialog();
                        new WebClient().getService().getOtp(UserName.getText().toString().trim()).enqueue(new Callback<BasePojo>() {
                            @Override
                            public void onResponse(Call<BasePojo> call, Response<BasePojo> response) {
                                // Hidden before any branching, so each outcome below clears the
                                // spinner.
                                hideLoadingDialog();
                                if (response != null)
                                {
                                    // An HTTP error goes to showError; a non-200 `_status` in
                                    // a successful reply shows the body's message.
                                    if (BasePojo.isSuccess(context, response))
                                    {
                                        // The entry dialog is closed before the next screen opens,
                                        // so it is not left showing behind ChangePasswordActivity.
                                        dialog.dismiss();
                                            Intent intent = new Intent(activity, ChangePasswordActivity.class);
                                            intent.putExtra("token", "forgotassword");
                                            activity.startActivity(intent);
                                    }
                                    else if (response.body() != null)
                                        BasePojo.showMessage(getContext(), response.body());
                                    else
                                        showError(getContext(), response.errorBody());
                                }
                                else
                                    showError(getContext(), response.errorBody());
                            }

                            @Override
                            public void onFailure(Call<BasePojo> call, Throwable t) {
                                hideLoadingDialog();
                                // onFailure covers requests that never got an HTTP reply, such as
                                // a network error, so only a generic message can be shown.
                                Toast.makeText(activity, "Failed...Try Again", Toast.LENGTH_LONG).show();
                            }
                        });

                    } else {
                        Toast.makeText(activity, "Mobile Number not Correct", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Network not Available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }


}
