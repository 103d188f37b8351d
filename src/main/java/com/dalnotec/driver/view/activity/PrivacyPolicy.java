/*
 * Shows the privacy policy web page in a WebView, with JavaScript enabled and a WebViewLoading
 * client that is given the progress bar. Pressing back runs the default handling first and then
 * the base class's finishActivity for this screen.
 */
package com.dalnotec.driver.view.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;
import com.dalnotec.driver.view.WebViewLoading;

public class PrivacyPolicy extends BaseActivity{

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progress)
    ProgressBar progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        // JavaScript is turned on before the page is loaded, so the page's scripts can run from
        // the first load.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewLoading(progress));
        webview.loadUrl("http://ridecompany.example/drivers/privacy-policy/");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivity(PrivacyPolicy.this);

    }
}
