/*
 * WebViewClient that shows the progress bar given to it when a page starts loading and hides it
 * when loading finishes.
 */
package com.dalnotec.driver.view;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Shows the progress bar while a page loads.
 */
public class WebViewLoading extends WebViewClient {
    private final ProgressBar progress;

    public WebViewLoading(ProgressBar progress) {
        this.progress = progress;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The bar is shown again for every new page load, including a page opened by following a
        // link.
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progress.setVisibility(View.GONE);
    }
}
