/*
 * Connects GiftcardHistoryActivity's annotated fields and its back-button handler to views under a
 * root view, and undoes that in unbind. The one-argument constructor uses the activity's window
 * decor view as the root. Each lookup throws if the view is missing or has the wrong type. The
 * clickable back view is kept so unbind can detach its listener. unbind may run only once; a
 * second call throws IllegalStateException.
 */
package com.sytezo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytezo.R;

public class GiftcardHistoryActivity_ViewBinding implements Unbinder {
    private GiftcardHistoryActivity target;

    /**
     * The back-button view, kept only so that unbind can remove its click listener.
     */
    private View imgBackListView;

    @UiThread
    public GiftcardHistoryActivity_ViewBinding(GiftcardHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftcardHistoryActivity_ViewBinding(final GiftcardHistoryActivity target, View source) {
        this.target = target;

        View view;
        target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
        target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
        imgBackListView = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap finishes the
        // activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickBack();
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.txtGiftCardMessage = Utils.findRequiredViewAsType(source, R.id.txtGiftCardMessage, "field 'txtGiftCardMessage'", TextView.class);
        target.layoutbg = Utils.findRequiredViewAsType(source, R.id.layoutbg, "field 'layoutbg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftcardHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the null check above rejects any later call.
        this.target = null;

        target.txtAppbarList = null;
        target.imgBackList = null;
        target.listView = null;
        target.txtGiftCardMessage = null;
        target.layoutbg = null;

        imgBackListView.setOnClickListener(null);
        imgBackListView = null;
    }
}
