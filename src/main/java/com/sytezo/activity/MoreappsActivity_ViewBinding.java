/*
 * Connects MoreappsActivity to its views. The constructor finds imgBackList and recycler_view1
 * under source, stores them in the activity's fields and routes back-image clicks to onclickback.
 * unbind undoes this and may run only once.
 */
package com.sytezo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytezo.R;

public class MoreappsActivity_ViewBinding implements Unbinder {
    private MoreappsActivity target;

    private View imgBackView;

    @UiThread
    public MoreappsActivity_ViewBinding(MoreappsActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreappsActivity_ViewBinding(final MoreappsActivity target, View source) {
        this.target = target;

        View view;
        // Throws, using the description text in its message, if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickback'");
        target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
        imgBackView = view;
        // The debouncing listener filters out rapid repeated clicks before calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickback();
            }
        });
        target.recycler_view1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recycler_view1'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreappsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBackList = null;
        target.recycler_view1 = null;

        // Removing the listener drops the view's reference to the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
