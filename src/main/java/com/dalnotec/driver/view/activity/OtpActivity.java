/*
 * Full-screen OTP entry screen that keeps the bound code field. When the launching intent carries
 * a "phone" extra, it stores that number in mobile_num.
 */
package com.dalnotec.driver.view.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;

public class OtpActivity extends BaseActivity {
    @BindView(R.id.edt_otp1)
    EditText otp;

    String mobile_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_otp);
        // Without the extra, mobile_num stays null.
        if (getIntent().hasExtra("phone")) {
            mobile_num = getIntent().getStringExtra("phone");
        }
    }
}
