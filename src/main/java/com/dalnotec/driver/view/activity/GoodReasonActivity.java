/*
 * Shows a web page in a WebView with a progress bar that a WebViewLoading client drives while the
 * page loads; back runs the default handling and then hands the screen to finishActivity.
 */
package com.dalnotec.driver.view.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;
import com.dalnotec.driver.view.WebViewLoading;

public class GoodReasonActivity extends BaseActivity {
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.webview)
    WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_reason);

        webview.getSettings().setJavaScriptEnabled(true);
        WebViewLoading webViewLoading = new WebViewLoading(progress);
        // The client is set before loadUrl so that it receives the events of this first load and
        // can update the progress bar.
        webview.setWebViewClient(webViewLoading);
        webview.loadUrl("http://app.example/drivers/good-reasons-to-sign-up");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivity(GoodReasonActivity.this);
    }
}
