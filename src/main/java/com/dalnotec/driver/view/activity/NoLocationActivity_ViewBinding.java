/*
 * Connects the GPS button to NoLocationActivity.onGps() with a debounced listener and removes that
 * listener in unbind(). No fields of the activity are set, so unbind() only has to clear the
 * stored button.
 */
package com.dalnotec.driver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class NoLocationActivity_ViewBinding implements Unbinder {
  private NoLocationActivity target;

  private View view2131296338;

  @UiThread
  public NoLocationActivity_ViewBinding(NoLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoLocationActivity_ViewBinding(final NoLocationActivity target, View source) {
    this.target = target;

    View view;
    // Throws when binding if the layout lacks the button, and the message names onGps as the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.btn_on_gps, "method 'onGps'");
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGps();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() fails here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296338.setOnClickListener(null);
    view2131296338 = null;
  }
}
