/*
 * Connects NoTaskAvailableActivity to its views. The constructor finds imgBackList and
 * txtAppbarList under source, stores them in the activity's fields and routes back-image clicks to
 * onclickBack. unbind clears those fields and the listener and may run only once.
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

public class NoTaskAvailableActivity_ViewBinding implements Unbinder {
    private NoTaskAvailableActivity target;

    private View imgBackView;

    @UiThread
    public NoTaskAvailableActivity_ViewBinding(NoTaskAvailableActivity target) {
        // The decor view is the search root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoTaskAvailableActivity_ViewBinding(final NoTaskAvailableActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no imgBackList; the description text appears in the error.
        view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
        target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
        imgBackView = view;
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
        NoTaskAvailableActivity target = this.target;
        // A repeated unbind fails fast instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBackList = null;
        target.txtAppbarList = null;

        // Without this, the back view would keep the activity reachable through its listener.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
