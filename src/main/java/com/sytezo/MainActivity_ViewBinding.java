/*
 * Looks up MainActivity's annotated views in a given root view, stores them in its fields and
 * wires the inbox layout's click to onclickNotification. The one-argument constructor uses the
 * activity window's decor view as that root. A required lookup throws, naming the field, if the
 * layout lacks the id. unbind reverses all of this, and a second unbind throws
 * IllegalStateException.
 */
package com.sytezo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View layoutInboxView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.layoutProfile = Utils.findRequiredViewAsType(source, R.id.layoutProfile, "field 'layoutProfile'", RelativeLayout.class);
    target.txtInboxCount = Utils.findRequiredViewAsType(source, R.id.txtInboxCount, "field 'txtInboxCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutInbox, "field 'layoutInbox' and method 'onclickNotification'");
    target.layoutInbox = Utils.castView(view, R.id.layoutInbox, "field 'layoutInbox'", RelativeLayout.class);
    // Kept so that unbind can remove the click listener.
    layoutInboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclickNotification();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutProfile = null;
    target.txtInboxCount = null;
    target.layoutInbox = null;

    layoutInboxView.setOnClickListener(null);
    layoutInboxView = null;
  }
}
