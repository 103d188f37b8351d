/*
 * Binds LoginActivity's username and password fields, login image and main layout from the
 * activity's layout. Clicks on the login image go to Login() and clicks on the forgot-password
 * text go to fpassword(). The two clicked views are stored here so that unbind can remove their
 * listeners after clearing the activity's fields; unbind throws if called a second time.
 */
package com.dalnotec.driver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;
import com.dalnotec.driver.view.MEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296332;

  private View view2131296835;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.UserName = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'UserName'", MEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'password'", MEditText.class);
    // The login image is both stored in the Login field and given a debouncing listener, so
    // repeated taps before the listener re-enables itself start only one Login().
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'Login' and method 'Login'");
    target.Login = Utils.castView(view, R.id.btn_login, "field 'Login'", ImageView.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Login();
      }
    });
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", FrameLayout.class);
    // The forgot-password text has no field in the activity; only its click listener is set up.
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'fpassword'");
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fpassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // this.target is null only after an earlier unbind, and this check turns that into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.UserName = null;
    target.password = null;
    target.Login = null;
    target.main_layout = null;

    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
  }
}
