/*
 * Wires the install screen's views into its activity. The two-argument constructor looks up the
 * install button, the information text, the back image and the title text under a root view, then
 * stores them on the activity. It gives the button and the back image debounced click handlers
 * that call onclickInstall and onclickBack. unbind clears those fields and listeners exactly once.
 */
package com.sytezo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytezo.R;

public class TodayInstallActivity_ViewBinding implements Unbinder {
  private TodayInstallActivity target;

  private View btnAppInstallView;

  private View imgBackListView;

  @UiThread
  public TodayInstallActivity_ViewBinding(TodayInstallActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run, as
    // it does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayInstallActivity_ViewBinding(final TodayInstallActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is absent makes the lookup throw, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnAppInstall, "field 'btnAppInstall' and method 'onclickInstall'");
    target.btnAppInstall = Utils.castView(view, R.id.btnAppInstall, "field 'btnAppInstall'", Button.class);
    // The clickable views are kept here because unbind clears the activity's fields before it
    // removes their listeners.
    btnAppInstallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickInstall();
      }
    });
    target.txtInformtation = Utils.findRequiredViewAsType(source, R.id.txtInformtation, "field 'txtInformtation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    imgBackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickBack();
      }
    });
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayInstallActivity target = this.target;
    // A repeated unbind throws here instead of dereferencing the already-cleared references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAppInstall = null;
    target.txtInformtation = null;
    target.imgBackList = null;
    target.txtAppbarList = null;

    btnAppInstallView.setOnClickListener(null);
    btnAppInstallView = null;
    imgBackListView.setOnClickListener(null);
    imgBackListView = null;
  }
}
