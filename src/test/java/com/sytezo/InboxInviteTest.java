/*
 * Checks the inbox fragment and both invite screens against the backend's data. The inbox tests
 * compare the list rows with backend.notifications, and the unread badge with the user's
 * notification count. checkInvite runs the same checks on the invite activity and on the invite
 * fragment opened from the drawer. It takes the activity for the clipboard and started intents,
 * and a root view to search.
 */
package com.sytezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sytezo.activity.InviteActivity;
import com.sytezo.backend.Backend;
import com.sytezo.fragment.NotificationListtFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The inbox and the invite screens. */
public class InboxInviteTest extends AppTestCase {

    @Test
    public void inboxListsTheNotificationsAndClearsTheBadge() throws Exception {
        MainActivity main = startApp("5001");
        Backend.User user = backend.users.values().iterator().next();
        TextView badge = main.findViewById(R.id.txtInboxCount);
        // The count has to be positive for the badge checks to mean anything: the badge shows it
        // before the inbox opens and is INVISIBLE after.
        assertTrue(user.notification > 0);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(user.notification), badge.getText().toString());

        tap(main.findViewById(R.id.layoutInbox));
        // The wait holds until the fragment's list view exists and has its adapter, and only then
        // are the rows read.
        waitFor(() -> main.findViewById(R.id.listView) != null
                && ((ListView) main.findViewById(R.id.listView)).getAdapter() != null);
        ListView list = main.findViewById(R.id.listView);

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof NotificationListtFragment);
        ListAdapter rows = list.getAdapter();
        assertEquals(backend.notifications.length(), rows.getCount());
        for (int i = 0; i < rows.getCount(); i++) {
            // getView with a null convertView builds a fresh row for each position. The rows are
            // compared in the same order as backend.notifications.
            View row = rows.getView(i, null, list);
            JSONObject n = backend.notifications.getJSONObject(i);
            assertEquals(n.getString("Title"), text(row.findViewById(R.id.txtTitle)));
            assertEquals(n.getString("Message"), text(row.findViewById(R.id.txtviewAdd)));
        }
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }

    @Test
    public void inboxWithoutNotificationsSaysSo() {
        // The array is emptied before startApp, so the inbox has nothing to list.
        while (backend.notifications.length() > 0) {
            backend.notifications.remove(0);
        }
        MainActivity main = startApp("5002");

        tap(main.findViewById(R.id.layoutInbox));
        waitFor(() -> main.findViewById(R.id.txtGiftCardMessage) != null
                && main.findViewById(R.id.txtGiftCardMessage).getVisibility() == View.VISIBLE);
        TextView message = main.findViewById(R.id.txtGiftCardMessage);

        assertEquals("Notificatoin Not Available.", message.getText().toString());
        // With no notifications, the list gets no adapter at all rather than an empty one.
        assertNull(((ListView) main.findViewById(R.id.listView)).getAdapter());
    }

    /** The invite screen under root shows the user's code and the description; Copy and Invite work. */
    private void checkInvite(Activity activity, View root, String code) {
        assertEquals(code, text(root.findViewById(R.id.txtInviteCode)));
        assertEquals(backend.appSetting.optString("invite_description"), text(root.findViewById(R.id.txtInviteDesc)));

        // Copy puts exactly the code on the clipboard, as its first item, and shows a toast.
        tap(root.findViewById(R.id.txtCopyCode));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code Copied", ShadowToast.getTextOfLatestToast());

        tap(root.findViewById(R.id.txtInviteFriend));
        // Invite starts a chooser around an ACTION_SEND intent. Its text is app_update_link with
        // "&referrer=" and the code appended, so a code AB12 gives the link followed by
        // &referrer=AB12.
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(backend.appSetting.optString("app_update_link") + "&referrer=" + code,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void inviteScreensShowCopyAndShareTheInvitationCode() {
        MainActivity main = startApp("5003");
        String code = backend.users.values().iterator().next().invitationCode;

        tap(main.findViewById(R.id.imgInvite));
        InviteActivity invite = follow(main, InviteActivity.class);
        assertEquals("Invite & Earn", text(invite.findViewById(R.id.txtAppbarList)));
        // For the activity, its decor view is the root searched.
        checkInvite(invite, invite.getWindow().getDecorView(), code);
        tap(invite.findViewById(R.id.imgBackList));
        assertTrue(invite.isFinishing());

        // Drawer row 2 puts the invite fragment in main's content container, and the fragment's
        // view becomes the root.
        tapDrawerRow(main, 2);
        checkInvite(main, main.getSupportFragmentManager().findFragmentById(R.id.content).getView(), code);
    }
}
