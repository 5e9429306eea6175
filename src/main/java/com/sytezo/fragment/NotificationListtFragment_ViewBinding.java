/*
 * Binds NotificationListtFragment's ListView and message TextView from the inflated layout,
 * throwing if either id is missing or has the wrong type. unbind nulls both fields and clears the
 * target.
 */
package com.sytezo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytezo.R;

public class NotificationListtFragment_ViewBinding implements Unbinder {
    private NotificationListtFragment target;

    @UiThread
    public NotificationListtFragment_ViewBinding(NotificationListtFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.txtGiftCardMessage = Utils.findRequiredViewAsType(source, R.id.txtGiftCardMessage, "field 'txtGiftCardMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationListtFragment target = this.target;
        // The target is nulled on the first call, so unbinding the same instance twice throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.txtGiftCardMessage = null;
    }
}
