/*
 * Shows the FAQ screen by inflating its layout on creation. The screen adds no behaviour or state
 * of its own.
 */
package com.dalnotec.driver.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalnotec.driver.R;

public class FAQActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
    }
}
