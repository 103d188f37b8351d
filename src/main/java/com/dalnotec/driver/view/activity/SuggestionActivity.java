/*
 * Loads a fixed web page in a WebView, with WebViewLoading given the progress bar to reflect page
 * loading.
 */
package com.dalnotec.driver.view.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;
import com.dalnotec.driver.view.WebViewLoading;

public class SuggestionActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.progress)
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);

        // WebView has JavaScript off by default, so the page's scripts need this.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewLoading(progress));
        webview.loadUrl("https://fleet-portal.example/drivers/app");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, BaseActivity's finishActivity closes the screen.
        finishActivity(this);
    }
}
