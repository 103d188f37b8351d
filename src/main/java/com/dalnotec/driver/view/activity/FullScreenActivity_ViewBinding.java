/*
 * Connects FullScreenActivity's image field to the img_map_fullscreen view and clears it on
 * unbind. The one-argument constructor looks the view up in the activity's decor view. unbind
 * nulls the stored target before clearing the field, so a second call throws
 * IllegalStateException.
 */
package com.dalnotec.driver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class FullScreenActivity_ViewBinding implements Unbinder {
  private FullScreenActivity target;

  @UiThread
  public FullScreenActivity_ViewBinding(FullScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenActivity_ViewBinding(FullScreenActivity target, View source) {
    this.target = target;

    // Fails if the id is missing from the source or the view is not an ImageView.
    target.FullScreenImage = Utils.findRequiredViewAsType(source, R.id.img_map_fullscreen, "field 'FullScreenImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.FullScreenImage = null;
  }
}
