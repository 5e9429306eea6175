/*
 * Connects InviteFragment's four TextView fields and its two click handlers to an inflated layout,
 * and undoes that. The constructor requires each id to exist and be a TextView, storing the copy
 * and share views so their listeners can be removed later. unbind clears the fragment fields and
 * listeners and may run only once per instance.
 */
package com.sytezo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytezo.R;

public class InviteFragment_ViewBinding implements Unbinder {
    private InviteFragment target;

    /**
     * Held only so unbind can detach the listeners set on these views.
     */
    private View txtCopyCodeView;
    private View txtInviteFriendView;

    @UiThread
    public InviteFragment_ViewBinding(final InviteFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or not a TextView; the quoted text names the field in that
        // error message.
        target.txtInviteCode = Utils.findRequiredViewAsType(source, R.id.txtInviteCode, "field 'txtInviteCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txtCopyCode, "field 'txtCopyCode' and method 'onclickcopy'");
        target.txtCopyCode = Utils.castView(view, R.id.txtCopyCode, "field 'txtCopyCode'", TextView.class);
        txtCopyCodeView = view;
        // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick,
        // which forwards to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickcopy();
            }
        });
        target.txtInviteDesc = Utils.findRequiredViewAsType(source, R.id.txtInviteDesc, "field 'txtInviteDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txtInviteFriend, "field 'txtInviteFriend' and method 'onclickShare'");
        target.txtInviteFriend = Utils.castView(view, R.id.txtInviteFriend, "field 'txtInviteFriend'", TextView.class);
        txtInviteFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickShare();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFragment target = this.target;
        // The target is nulled on the first call, so a second call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtInviteCode = null;
        target.txtCopyCode = null;
        target.txtInviteDesc = null;
        target.txtInviteFriend = null;

        // Removing the listeners drops the anonymous classes' reference to the fragment.
        txtCopyCodeView.setOnClickListener(null);
        txtCopyCodeView = null;
        txtInviteFriendView.setOnClickListener(null);
        txtInviteFriendView = null;
    }
}
