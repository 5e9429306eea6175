/*
 * Connects CrackerGame2Activity to its layout: the constructor looks up each view by id, stores it
 * in the activity's field and attaches debounced click listeners that call onclickStart and
 * onclickBack, and unbind reverses all of it. If the layout lacks an id, or the view there has
 * another type, the lookup throws at once with a message naming the field. Binding must come after
 * setContentView, and unbind may run only once.
 */
package com.sytezo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytezo.R;

/**
 * Binds CrackerGame2Activity's eight boxes, texts and its Start and back handlers.
 */
public class CrackerGame2Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null marks the bindings as cleared, and then a second unbind throws.
   */
  private CrackerGame2Activity target;

  /**
   * The clickable views are kept so that unbind can take their listeners off again.
   */
  private View txtStartView;

  private View imgBackListView;

  @UiThread
  public CrackerGame2Activity_ViewBinding(CrackerGame2Activity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrackerGame2Activity_ViewBinding(final CrackerGame2Activity target, View source) {
    this.target = target;

    View view;
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
    target.img6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'img6'", ImageView.class);
    target.img7 = Utils.findRequiredViewAsType(source, R.id.img7, "field 'img7'", ImageView.class);
    target.img8 = Utils.findRequiredViewAsType(source, R.id.img8, "field 'img8'", ImageView.class);
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    // Found as a plain View first, so the same object is both cast into the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.txtStart, "field 'txtStart' and method 'onclickStart'");
    target.txtStart = Utils.castView(view, R.id.txtStart, "field 'txtStart'", TextView.class);
    txtStartView = view;
    // The debouncing listener ignores further debounced clicks until the main looper runs its
    // posted re-enable, so a quick second tap does not call onclickStart twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickStart();
      }
    });
    target.txtSpinoutOf = Utils.findRequiredViewAsType(source, R.id.txtSpinoutOf, "field 'txtSpinoutOf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    imgBackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CrackerGame2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes any later call fail the null check.
    this.target = null;

    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.img7 = null;
    target.img8 = null;
    target.txtAppbarList = null;
    target.txtStart = null;
    target.txtSpinoutOf = null;
    target.imgBackList = null;

    // Removing the listeners drops their references to the activity.
    txtStartView.setOnClickListener(null);
    txtStartView = null;
    imgBackListView.setOnClickListener(null);
    imgBackListView = null;
  }
}
