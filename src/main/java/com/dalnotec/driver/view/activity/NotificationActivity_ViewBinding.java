/*
 * Binds NotificationActivity's list, empty-state text and error text, plus a debounced click on
 * the back image that calls back(). unbind() clears the three fields, detaches the listener and
 * then drops its own references. A second unbind() throws.
 */
package com.dalnotec.driver.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnotec.driver.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  private View view2131296495;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Without an explicit root, the lookups search the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the given description if the id is missing. The typed form
    // also throws if the view is not of the expected class.
    target.AdminNotification = Utils.findRequiredViewAsType(source, R.id.listview_notification, "field 'AdminNotification'", ListView.class);
    target.InfoText = Utils.findRequiredViewAsType(source, R.id.tv_info_txt, "field 'InfoText'", TextView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so any later call hits the null check above.
    this.target = null;

    target.AdminNotification = null;
    target.InfoText = null;
    target.error = null;

    view2131296495.setOnClickListener(null);
    view2131296495 = null;
  }
}
