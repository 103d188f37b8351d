/*
 * Shows a fixed web page in a WebView with JavaScript enabled, while WebViewLoading is handed the
 * progress bar to reflect page loading.
 */
package com.dalnotec.driver.view.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;
import com.dalnotec.driver.view.WebViewLoading;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.wv_about)
    WebView wv_about;
    @BindView(R.id.progress)
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        changeStatusBarColor(this);
        wv_about.getSettings().setJavaScriptEnabled(true);
        // The client receives the bar so it can show and hide it as the page loads.
        wv_about.setWebViewClient(new WebViewLoading(progress));
        wv_about.loadUrl("https://cabco.example/drivers");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivity(this);
    }
}
