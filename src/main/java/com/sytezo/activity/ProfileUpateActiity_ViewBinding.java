/*
 * Connects ProfileUpateActiity's annotated fields to the views in its window and routes clicks on
 * the back icon, mobile field and submit text to onclickBack, onclickSignIn and onclickProfile.
 * The constructor does all lookups and listener setup and keeps the three clickable views in
 * fields. unbind reverses it by nulling the activity's fields and detaching those listeners.
 */
package com.sytezo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytezo.R;

public class ProfileUpateActiity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null here marks the bindings as already released.
   */
  private ProfileUpateActiity target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners.
   */
  private View imgBackListView;

  private View txtMobileNoView;

  private View txtProfileView;

  @UiThread
  public ProfileUpateActiity_ViewBinding(ProfileUpateActiity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileUpateActiity_ViewBinding(final ProfileUpateActiity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in this description, when the id is not
    // in the layout, so a renamed id fails as soon as the screen binds.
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
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtMobileNo, "field 'txtMobileNo' and method 'onclickSignIn'");
    target.txtMobileNo = Utils.castView(view, R.id.txtMobileNo, "field 'txtMobileNo'", TextView.class);
    txtMobileNoView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // does not launch Account Kit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickSignIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtProfile, "field 'txtProfile' and method 'onclickProfile'");
    target.txtProfile = Utils.castView(view, R.id.txtProfile, "field 'txtProfile'", TextView.class);
    txtProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickProfile();
      }
    });
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.txtNote, "field 'txtNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileUpateActiity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackList = null;
    target.txtAppbarList = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.txtMobileNo = null;
    target.txtProfile = null;
    target.txtNote = null;

    // Removing the listeners stops the views from calling into the released activity.
    imgBackListView.setOnClickListener(null);
    imgBackListView = null;
    txtMobileNoView.setOnClickListener(null);
    txtMobileNoView = null;
    txtProfileView.setOnClickListener(null);
    txtProfileView = null;
  }
}
