/*
 * Connects HomeFragment's @BindView fields and @OnClick methods to the inflated home_fragment
 * views, and undoes that in unbind. The constructor finds each id in source and casts it to the
 * field's type. For the eight clickable views it also keeps the view in its own field and attaches
 * a DebouncingOnClickListener that calls the matching fragment method. unbind may run only once:
 * it drops the target, nulls every bound field and removes each stored listener.
 */
package com.sytezo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytezo.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These views are kept only so unbind can detach their listeners. The three bound views without
   * a click method are not stored here.
   */
  private View viewImgDailyCheckin;
  private View viewImgSpin;
  private View viewImgCard2;
  private View viewImgInvite;
  private View viewImgInsall;
  private View viewImgSocialTask;
  private View viewImgMoreApp;
  private View viewLayoutVerifyEarn;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgDailyCheckin, "field 'imgDailyCheckin' and method 'onclickDailycheckIn'");
    target.imgDailyCheckin = Utils.castView(view, R.id.imgDailyCheckin, "field 'imgDailyCheckin'", ImageView.class);
    viewImgDailyCheckin = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a fast double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickDailycheckIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSpin, "field 'imgSpin' and method 'onclickSpin'");
    target.imgSpin = Utils.castView(view, R.id.imgSpin, "field 'imgSpin'", ImageView.class);
    viewImgSpin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickSpin();
      }
    });
    // imgCard1 has no click method, so it is found and cast in one call and no view is kept for
    // it.
    target.imgCard1 = Utils.findRequiredViewAsType(source, R.id.imgCard1, "field 'imgCard1'", ImageView.class);
    // imgCard2 is wired to onclickCard1, so a tap on the second card runs that handler.
    view = Utils.findRequiredView(source, R.id.imgCard2, "field 'imgCard2' and method 'onclickCard1'");
    target.imgCard2 = Utils.castView(view, R.id.imgCard2, "field 'imgCard2'", ImageView.class);
    viewImgCard2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickCard1();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgInvite, "field 'imgInvite' and method 'onclickInvite'");
    target.imgInvite = Utils.castView(view, R.id.imgInvite, "field 'imgInvite'", ImageView.class);
    viewImgInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgInsall, "field 'imgInsall' and method 'onclickInstall'");
    target.imgInsall = Utils.castView(view, R.id.imgInsall, "field 'imgInsall'", ImageView.class);
    viewImgInsall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickInstall();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSocialTask, "field 'imgSocialTask' and method 'onclickSocialTask'");
    target.imgSocialTask = Utils.castView(view, R.id.imgSocialTask, "field 'imgSocialTask'", ImageView.class);
    viewImgSocialTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickSocialTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMoreApp, "field 'imgMoreApp' and method 'onclickMoreApp'");
    target.imgMoreApp = Utils.castView(view, R.id.imgMoreApp, "field 'imgMoreApp'", ImageView.class);
    viewImgMoreApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickMoreApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutVerifyEarn, "field 'layoutVerifyEarn' and method 'onclickVerifyEarn'");
    target.layoutVerifyEarn = Utils.castView(view, R.id.layoutVerifyEarn, "field 'layoutVerifyEarn'", LinearLayout.class);
    viewLayoutVerifyEarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickVerifyEarn();
      }
    });
    // layoutCard2 and txtSpinoutOf are only shown or hidden and given text by the fragment, so
    // they get no listener.
    target.layoutCard2 = Utils.findRequiredViewAsType(source, R.id.layoutCard2, "field 'layoutCard2'", RelativeLayout.class);
    target.txtSpinoutOf = Utils.findRequiredViewAsType(source, R.id.txtSpinoutOf, "field 'txtSpinoutOf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment's bound fields are null, so fragment code that reads them
    // after unbind gets null.
    target.imgDailyCheckin = null;
    target.imgSpin = null;
    target.imgCard1 = null;
    target.imgCard2 = null;
    target.imgInvite = null;
    target.imgInsall = null;
    target.imgSocialTask = null;
    target.imgMoreApp = null;
    target.layoutVerifyEarn = null;
    target.layoutCard2 = null;
    target.txtSpinoutOf = null;

    // Each listener holds the fragment, so it is removed before the stored view reference is
    // dropped.
    viewImgDailyCheckin.setOnClickListener(null);
    viewImgDailyCheckin = null;
    viewImgSpin.setOnClickListener(null);
    viewImgSpin = null;
    viewImgCard2.setOnClickListener(null);
    viewImgCard2 = null;
    viewImgInvite.setOnClickListener(null);
    viewImgInvite = null;
    viewImgInsall.setOnClickListener(null);
    viewImgInsall = null;
    viewImgSocialTask.setOnClickListener(null);
    viewImgSocialTask = null;
    viewImgMoreApp.setOnClickListener(null);
    viewImgMoreApp = null;
    viewLayoutVerifyEarn.setOnClickListener(null);
    viewLayoutVerifyEarn = null;
  }
}
