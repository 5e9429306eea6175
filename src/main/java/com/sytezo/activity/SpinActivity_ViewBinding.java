/*
 * Connects SpinActivity's annotated view fields and its back-button handler to the inflated
 * layout, and undoes both in unbind.
 */
package com.sytezo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytezo.R;

public class SpinActivity_ViewBinding implements Unbinder {
  private SpinActivity target;

  private View imgBackListView;

  @UiThread
  public SpinActivity_ViewBinding(SpinActivity target) {
    // The one-argument form binds against the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpinActivity_ViewBinding(final SpinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message; the
    // view is kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    imgBackListView = view;
    // DebouncingOnClickListener drops rapid repeat taps and forwards one to onclickBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclickBack();
      }
    });
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
    target.layoutViewAdd = Utils.findRequiredViewAsType(source, R.id.layoutViewAdd, "field 'layoutViewAdd'", LinearLayout.class);
    target.txtSpinoutOf = Utils.findRequiredViewAsType(source, R.id.txtSpinoutOf, "field 'txtSpinoutOf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpinActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackList = null;
    target.txtAppbarList = null;
    target.txtPoint = null;
    target.layoutViewAdd = null;
    target.txtSpinoutOf = null;

    imgBackListView.setOnClickListener(null);
    imgBackListView = null;
  }
}
