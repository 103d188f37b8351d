/*
 * Loads a fixed agreement page in a WebView with JavaScript enabled, using WebViewLoading with the
 * progress bar.
 */
package com.dalnotec.driver.view.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;
import com.dalnotec.driver.view.WebViewLoading;

public class DSAActivity extends BaseActivity {


    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progress)
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsa);
        webview.getSettings().setJavaScriptEnabled(true);
        // The client receives the bar so loading progress can show on it.
        webview.setWebViewClient(new WebViewLoading(progress));
        webview.loadUrl("https://cabco.example/drivers/driver-service-agreement/");
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivity(this);
    }
}
