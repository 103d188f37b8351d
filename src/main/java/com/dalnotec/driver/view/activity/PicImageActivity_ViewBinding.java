/*
 * Binds PicImageActivity's image view and three buttons. The change, done and close buttons each
 * get a debounced click listener that calls the activity method of the same name, and the views
 * are kept so unbind can remove those listeners. unbind also nulls img_Imageview and throws if it
 * is called a second time.
 */
package com.dalnotec.driver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class PicImageActivity_ViewBinding implements Unbinder {
  private PicImageActivity target;

  private View changeView;

  private View doneView;

  private View closeView;

  @UiThread
  public PicImageActivity_ViewBinding(PicImageActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicImageActivity_ViewBinding(final PicImageActivity target, View source) {
    this.target = target;

    View view;
    // A missing img_Imageview id makes this lookup throw, with the quoted field name in the
    // message.
    target.img_Imageview = Utils.findRequiredViewAsType(source, R.id.img_Imageview, "field 'img_Imageview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'change'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.change();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'done'");
    doneView = view;
    // Debouncing keeps a double tap from starting two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.done();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PicImageActivity target = this.target;
    // target is cleared on the first call, so a repeat unbind throws here before any listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_Imageview = null;

    changeView.setOnClickListener(null);
    changeView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
