/*
 * Connects InviteActivity's annotated fields to views under a root view and wires the copy, invite
 * and back handlers, then undoes all of it in unbind. The one-argument constructor uses the
 * activity's window decor view as the root. Each lookup throws if the view is missing or has the
 * wrong type, so the layout must contain all six ids. unbind may run only once; it clears the
 * fields, detaches the three listeners and drops the stored views.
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

public class InviteActivity_ViewBinding implements Unbinder {
    private InviteActivity target;

    /**
     * Each stored clickable view matches one handler: txtCopyCodeView is the copy button,
     * txtInviteFriendView the invite button and imgBackListView the back button. They are kept
     * only so that unbind can remove their listeners.
     */
    private View txtCopyCodeView;

    private View txtInviteFriendView;

    private View imgBackListView;

    @UiThread
    public InviteActivity_ViewBinding(InviteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteActivity_ViewBinding(final InviteActivity target, View source) {
        this.target = target;

        View view;
        target.txtInviteCode = Utils.findRequiredViewAsType(source, R.id.txtInviteCode, "field 'txtInviteCode'", TextView.class);
        // Views with click handlers use findRequiredView followed by castView, so the same View
        // object can be stored and given a listener. Plain fields use findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.txtCopyCode, "field 'txtCopyCode' and method 'onclickcopy'");
        target.txtCopyCode = Utils.castView(view, R.id.txtCopyCode, "field 'txtCopyCode'", TextView.class);
        txtCopyCodeView = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap copies the code
        // once.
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
        view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickback'");
        target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
        imgBackListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickback();
            }
        });
        target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteActivity target = this.target;
        // target is cleared before anything else, so a second unbind fails this check instead of
        // detaching listeners again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtInviteCode = null;
        target.txtCopyCode = null;
        target.txtInviteDesc = null;
        target.txtInviteFriend = null;
        target.imgBackList = null;
        target.txtAppbarList = null;

        // The anonymous listeners hold the target, so detaching them stops these views from
        // keeping the activity reachable.
        txtCopyCodeView.setOnClickListener(null);
        txtCopyCodeView = null;
        txtInviteFriendView.setOnClickListener(null);
        txtInviteFriendView = null;
        imgBackListView.setOnClickListener(null);
        imgBackListView = null;
    }
}
