/*
 * Connects PrivacyPolicyActivity to its views. The constructor finds txtAppbarList, imgBackList
 * and the WebView txtInformtation under source, stores them in the activity's fields and sends
 * back-image clicks to onclickBack. unbind nulls the fields and removes the listener, and a second
 * call throws.
 */
package com.sytezo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytezo.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
    private PrivacyPolicyActivity target;

    private View imgBackView;

    @UiThread
    public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
        // Searching from the decor view requires setContentView to have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyPolicyActivity_ViewBinding(final PrivacyPolicyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one step and throws if the id is missing or
        // has the wrong type.
        target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
        target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
        imgBackView = view;
        // Repeated quick taps are debounced, so onclickBack is not called repeatedly for one
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickBack();
            }
        });
        target.txtInformtation = Utils.findRequiredViewAsType(source, R.id.txtInformtation, "field 'txtInformtation'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyPolicyActivity target = this.target;
        // Guards against a second unbind, since the fields would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtAppbarList = null;
        target.imgBackList = null;
        target.txtInformtation = null;

        // Removing the listener drops the view's reference to the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
