/*
 * Connects Register3Fragment to its inflated layout. The constructor finds each of the four
 * buttons in the source view, stores it in the fragment's field and attaches a click listener that
 * calls the handler of the same name. unbind undoes each of these steps and can run only once. The
 * fragment's fields are null until the constructor has run against a layout that contains all four
 * IDs.
 */
package com.dalnotec.driver.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class Register3Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private Register3Fragment target;

  /**
   * The clicked views are kept here as well as in the fragment's fields, so unbind can still
   * remove their listeners after it has nulled the fields.
   */
  private View insuranceView;

  private View lfrontView;

  private View lbackView;

  private View photoView;

  @UiThread
  public Register3Fragment_ViewBinding(final Register3Fragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a layout without this ID
    // fails with a message that points at the binding that needs it.
    view = Utils.findRequiredView(source, R.id.btn_insurance, "field 'btn_insurance' and method 'insurance'");
    target.btn_insurance = Utils.castView(view, R.id.btn_insurance, "field 'btn_insurance'", Button.class);
    insuranceView = view;
    // A debouncing listener drops rapid repeat taps, so a double tap does not start two picker
    // activities for the same document.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insurance();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lfront, "field 'btn_lfront' and method 'lfront'");
    target.btn_lfront = Utils.castView(view, R.id.btn_lfront, "field 'btn_lfront'", Button.class);
    lfrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lfront();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lback, "field 'btn_lback' and method 'lback'");
    target.btn_lback = Utils.castView(view, R.id.btn_lback, "field 'btn_lback'", Button.class);
    lbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lback();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo, "field 'btn_photo' and method 'photo'");
    target.btn_photo = Utils.castView(view, R.id.btn_photo, "field 'btn_photo'", Button.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Register3Fragment target = this.target;
    // A second unbind throws instead of quietly running against views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_insurance = null;
    target.btn_lfront = null;
    target.btn_lback = null;
    target.btn_photo = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // classes, which each capture target.
    insuranceView.setOnClickListener(null);
    insuranceView = null;
    lfrontView.setOnClickListener(null);
    lfrontView = null;
    lbackView.setOnClickListener(null);
    lbackView = null;
    photoView.setOnClickListener(null);
    photoView = null;
  }
}
