/*
 * Binds GoodReasonActivity's progress ProgressBar and webview WebView from the layout. The
 * constructor assigns both fields, and unbind nulls them so the activity no longer holds its
 * views. Calling unbind a second time throws.
 */
package com.dalnotec.driver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class GoodReasonActivity_ViewBinding implements Unbinder {
  private GoodReasonActivity target;

  @UiThread
  public GoodReasonActivity_ViewBinding(GoodReasonActivity target) {
    // Uses the decor view when no root view is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodReasonActivity_ViewBinding(GoodReasonActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes this throw, so the layout must provide progress and
    // webview.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodReasonActivity target = this.target;
    // Clearing target on the first call makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.webview = null;
  }
}
