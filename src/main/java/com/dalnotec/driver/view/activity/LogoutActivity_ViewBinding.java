/*
 * Finds LogoutActivity's message text view and attaches a debouncing listener to the logout button
 * that calls logout(); unbind clears the field, detaches the listener and throws if run twice.
 */
package com.dalnotec.driver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class LogoutActivity_ViewBinding implements Unbinder {
  private LogoutActivity target;

  private View view2131296333;

  @UiThread
  public LogoutActivity_ViewBinding(LogoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
    this.target = target;

    View view;
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    // The logout button has no field in the activity; it is kept only in view2131296333 so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg = null;

    view2131296333.setOnClickListener(null);
    view2131296333 = null;
  }
}
