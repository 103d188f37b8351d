/*
 * Shows the activity_tc layout and nothing else; it extends AppCompatActivity directly rather than
 * BaseActivity.
 */
package com.dalnotec.driver.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalnotec.driver.R;

public class TCActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc);
    }
}
