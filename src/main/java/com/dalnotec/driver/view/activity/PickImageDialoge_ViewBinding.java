/*
 * Connects PickImageDialoge's annotated fields and click methods to the views in its layout. The
 * constructor looks up each view and assigns img_Imageview, ExpiryDate, cardnumber and label. It
 * also attaches debounced click listeners that route the expiry field and the change, done and
 * close buttons to date, change, done and close. It keeps each clicked view so that unbind can
 * detach its listener and drop every reference, and unbinding twice throws.
 */
package com.dalnotec.driver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class PickImageDialoge_ViewBinding implements Unbinder {
  private PickImageDialoge target;

  private View view2131296429;

  private View view2131296318;

  private View view2131296324;

  private View view2131296497;

  @UiThread
  public PickImageDialoge_ViewBinding(PickImageDialoge target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickImageDialoge_ViewBinding(final PickImageDialoge target, View source) {
    this.target = target;

    View view;
    target.img_Imageview = Utils.findRequiredViewAsType(source, R.id.img_Imageview, "field 'img_Imageview'", ImageView.class);
    // The expiry view is both a bound field and a click target, so one lookup serves both the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.edt_expiry, "field 'ExpiryDate' and method 'date'");
    target.ExpiryDate = Utils.castView(view, R.id.edt_expiry, "field 'ExpiryDate'", TextView.class);
    view2131296429 = view;
    // DebouncingOnClickListener drops taps that arrive before its re-enable is posted to the main
    // thread, so rapid repeated clicks run the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
    target.cardnumber = Utils.findRequiredViewAsType(source, R.id.edt_card_number, "field 'cardnumber'", EditText.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'change'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'done'");
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'close'");
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickImageDialoge target = this.target;
    // Clearing target first makes a second unbind throw instead of running again on fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_Imageview = null;
    target.ExpiryDate = null;
    target.cardnumber = null;
    target.label = null;

    // Removing each listener drops the anonymous listener's hold on target, so the activity can be
    // freed after unbind.
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
  }
}
