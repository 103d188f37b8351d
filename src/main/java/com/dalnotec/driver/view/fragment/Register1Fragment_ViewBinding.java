/*
 * Attaches Register1Fragment's views to its fields by id, and routes taps on the register button
 * and the terms text to its register and terms methods. The constructor has to run after the
 * fragment's layout exists, because each required lookup throws when its id is not found or the
 * view has a different type; the quoted text names the field in that error. unbind reverses the
 * work by clearing the fields and removing both listeners, and it may be called only once.
 */
package com.dalnotec.driver.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class Register1Fragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private Register1Fragment target;

  /**
   * Holds the register button so unbind can remove its click listener.
   */
  private View view2131296344;

  /**
   * Holds the terms text so unbind can remove its click listener.
   */
  private View view2131296882;

  @UiThread
  public Register1Fragment_ViewBinding(final Register1Fragment target, View source) {
    this.target = target;

    View view;
    // Each field is typed on lookup, so a layout change to another widget class fails here rather
    // than later in the fragment.
    target.fname = Utils.findRequiredViewAsType(source, R.id.edt_fname, "field 'fname'", EditText.class);
    target.lname = Utils.findRequiredViewAsType(source, R.id.edt_lname, "field 'lname'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'email'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'phone'", EditText.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.spinner_state, "field 'state'", Spinner.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'city'", EditText.class);
    target.referal_code = Utils.findRequiredViewAsType(source, R.id.edt_referel_code, "field 'referal_code'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'password'", EditText.class);
    target.cpassword = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password, "field 'cpassword'", EditText.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.cbx_agree, "field 'agree'", CheckBox.class);
    // btn_register is both stored in Register and given register, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'Register' and method 'register'");
    target.Register = Utils.castView(view, R.id.btn_register, "field 'Register'", Button.class);
    view2131296344 = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so register is not run
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    // The terms text gets only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.tv_terms_conditons, "method 'terms'");
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.terms();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Register1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.fname = null;
    target.lname = null;
    target.email = null;
    target.phone = null;
    target.state = null;
    target.city = null;
    target.referal_code = null;
    target.password = null;
    target.cpassword = null;
    target.agree = null;
    target.Register = null;

    // Each listener captures target, so removing the listeners drops the views' hold on the
    // fragment.
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
  }
}
