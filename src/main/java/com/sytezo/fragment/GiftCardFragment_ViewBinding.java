/*
 * Connects GiftCardFragment's annotated fields and its history click handler to views in the
 * inflated layout, and detaches them again on unbind.
 */
package com.sytezo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytezo.R;

public class GiftCardFragment_ViewBinding implements Unbinder {
  private GiftCardFragment target;

  private View txtHistoryView;

  @UiThread
  public GiftCardFragment_ViewBinding(final GiftCardFragment target, View source) {
    this.target = target;

    View view;
    // Both lookups throw when the id is missing from the layout, naming the field in the message.
    target.recycler_view1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recycler_view1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txtHistory, "field 'txtHistory' and method 'onclickHistory'");
    target.txtHistory = Utils.castView(view, R.id.txtHistory, "field 'txtHistory'", TextView.class);
    txtHistoryView = view;
    // The debouncing listener drops a click that comes too soon after the previous one before
    // calling onclickHistory.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftCardFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view1 = null;
    target.txtHistory = null;

    // The listener is removed so the view no longer calls into the fragment.
    txtHistoryView.setOnClickListener(null);
    txtHistoryView = null;
  }
}
