/*
 * Connects SocialTaskActivity's annotated fields to its views and wires the back icon, YouTube
 * button and Telegram button to onclikBack, onclickYoutube and onclickTelegram. All lookups happen
 * once in the constructor against the window's decor view. unbind can run only once, and it nulls
 * the activity's five fields and detaches the three listeners stored here.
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

public class SocialTaskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SocialTaskActivity target;

  /**
   * Held only so that unbind can clear their click listeners.
   */
  private View imgBackListView;

  private View btnYoutubeView;

  private View btnTelegramView;

  @UiThread
  public SocialTaskActivity_ViewBinding(SocialTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialTaskActivity_ViewBinding(final SocialTaskActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, naming the field and method given in this
    // description.
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclikBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    imgBackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclikBack();
      }
    });
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    // Views without click handlers are only looked up and cast to their declared type.
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnYoutube, "field 'btnYoutube' and method 'onclickYoutube'");
    target.btnYoutube = Utils.castView(view, R.id.btnYoutube, "field 'btnYoutube'", ImageView.class);
    btnYoutubeView = view;
    // DebouncingOnClickListener ignores a click arriving right after another, so one quick double
    // tap opens the link once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickYoutube();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTelegram, "field 'btnTelegram' and method 'onclickTelegram'");
    target.btnTelegram = Utils.castView(view, R.id.btnTelegram, "field 'btnTelegram'", ImageView.class);
    btnTelegramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickTelegram();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialTaskActivity target = this.target;
    // Guards against a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackList = null;
    target.txtAppbarList = null;
    target.txtDescription = null;
    target.btnYoutube = null;
    target.btnTelegram = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // activity.
    imgBackListView.setOnClickListener(null);
    imgBackListView = null;
    btnYoutubeView.setOnClickListener(null);
    btnYoutubeView = null;
    btnTelegramView.setOnClickListener(null);
    btnTelegramView = null;
  }
}
