/*
 * Attaches Register2Fragment's fields, including the welcome text, to its views by id, and routes
 * the register button to reg through a debouncing listener. Each required lookup throws when its
 * id is missing or the view has a different type. unbind clears the fields and the listener, and a
 * second call throws IllegalStateException.
 */
package com.dalnotec.driver.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class Register2Fragment_ViewBinding implements Unbinder {
  private Register2Fragment target;

  /**
   * Holds the register button so unbind can remove its listener.
   */
  private View view2131296344;

  @UiThread
  public Register2Fragment_ViewBinding(final Register2Fragment target, View source) {
    this.target = target;

    View view;
    target.year = Utils.findRequiredViewAsType(source, R.id.edt_year, "field 'year'", EditText.class);
    target.color = Utils.findRequiredViewAsType(source, R.id.edt_color, "field 'color'", EditText.class);
    target.licence_plate = Utils.findRequiredViewAsType(source, R.id.edt_licence_plate, "field 'licence_plate'", EditText.class);
    target.licence_number = Utils.findRequiredViewAsType(source, R.id.edt_licence_number, "field 'licence_number'", EditText.class);
    target.cab_type = Utils.findRequiredViewAsType(source, R.id.spinner_cab_type, "field 'cab_type'", Spinner.class);
    target.cab_model = Utils.findRequiredViewAsType(source, R.id.spinner_cab_model, "field 'cab_model'", Spinner.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.edt_description, "field 'description'", EditText.class);
    // Once this is set, the null check in setUserVisibleHint passes and the greeting can be shown.
    target.welcome_user = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'welcome_user'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'reg'");
    view2131296344 = view;
    // Uses the same debounced listener as the step 1 button, so a quick double tap calls reg only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Register2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so calling unbind again fails at the check above.
    this.target = null;

    target.year = null;
    target.color = null;
    target.licence_plate = null;
    target.licence_number = null;
    target.cab_type = null;
    target.cab_model = null;
    target.description = null;
    target.welcome_user = null;

    // The listener captures target, so removing it drops the button's hold on the fragment.
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
