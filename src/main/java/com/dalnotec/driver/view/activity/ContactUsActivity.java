/*
 * Opens a fixed contact page in a WebView with JavaScript enabled, while WebViewLoading receives
 * the progress bar to show loading state.
 */
package com.dalnotec.driver.view.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;
import com.dalnotec.driver.view.WebViewLoading;

public class ContactUsActivity extends BaseActivity {


    @BindView(R.id.wv_about)
    WebView wv_about;
    @BindView(R.id.progress)
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        changeStatusBarColor(this);
        wv_about.getSettings().setJavaScriptEnabled(true);
        // The client is given the bar so the page's loading can drive its visibility.
        wv_about.setWebViewClient(new WebViewLoading(progress));
        wv_about.loadUrl("https://cabco.example/drivers/contact-detail/");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivity(this);
    }
}
