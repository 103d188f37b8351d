/*
 * Binds PermissionActivity's allow button. The constructor finds btn_allow in the root view and
 * sends its debounced clicks to allow, and unbind removes that listener. No activity fields are
 * set, because the button is used only for its click.
 */
package com.dalnotec.driver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class PermissionActivity_ViewBinding implements Unbinder {
  private PermissionActivity target;

  private View allowView;

  @UiThread
  public PermissionActivity_ViewBinding(PermissionActivity target) {
    // The decor view serves as the search root, so the layout has to be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionActivity_ViewBinding(final PermissionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_allow, "method 'allow'");
    allowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionActivity target = this.target;
    // The first unbind nulls target, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    allowView.setOnClickListener(null);
    allowView = null;
  }
}
