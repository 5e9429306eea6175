/*
 * Checks what SplashActivity does at launch. A successful registration reaches MainActivity and
 * copies the backend's reply into Application.preferences. The error, update, maintenance,
 * no-network and denied-permission cases each end in a dialog or a finished activity. Backend
 * settings are changed before launch so that the registration reply carries them.
 */
package com.sytezo;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.sytezo.activity.SplashActivity;
import com.sytezo.backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Launch and register. */
public class SplashTest extends AppTestCase {

    /**
     * Waits for a dialog that contains R.id.taxtMessage, so a dialog without that view does not
     * end the wait; the message text is read from that view.
     */
    private static Dialog dialogShown() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void registersTheDeviceStoresTheReplyAndOpensTheMainScreen() throws Exception {
        // Each preference value is compared with the first backend user or with the backend's
        // settings, so the reply must be stored field by field.
        MainActivity main = startApp("356938035643809");

        Backend.User user = backend.users.values().iterator().next();
        assertEquals("356938035643809", user.deviceId);
        assertEquals(user.token, Application.preferences.gettoken());
        assertEquals(user.uniqueId, Application.preferences.getunique_id());
        assertEquals(user.invitationCode, Application.preferences.getuserInvitationCode());
        // A new backend user starts with profile_update "0".
        assertEquals("0", Application.preferences.getprofile_update());
        assertEquals(backend.tag.getInt("spin_limit"), Application.preferences.getspin_limit());
        assertEquals(backend.appSetting.getString("spin_value"), Application.preferences.getspin_value());
        // A new user's notification count equals the length of the notifications list.
        assertEquals(backend.notifications.length(), Application.preferences.getnotification());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aRefusedRegistrationSaysSomethingWentWrong() {
        // With a null device id no user may be created, and the dialog's OK must finish the
        // splash.
        SplashActivity splash = launch(null);

        Dialog dialog = dialogShown();
        assertEquals("Something went wrong pleasetry again later", text(dialog.findViewById(R.id.taxtMessage)));
        assertTrue(backend.users.isEmpty());
        dialog.findViewById(R.id.txtOk).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aRegistrationThatCannotReachTheBackendSaysSomethingWentWrong() {
        // With the backend stopped the request cannot connect, and the splash shows the same
        // message as for a refused registration.
        backend.stop();
        launch("1004");

        assertEquals("Something went wrong pleasetry again later", text(dialogShown().findViewById(R.id.taxtMessage)));
    }

    @Test
    public void anOlderVersionIsSentToTheUpdateLink() throws Exception {
        // With this app_update value the app must count itself as older; OK opens app_update_link
        // with ACTION_VIEW and finishes the splash.
        backend.appSetting.put("app_update", 7);
        SplashActivity splash = launch("1001");

        Dialog dialog = dialogShown();
        assertEquals(backend.appSetting.getString("app_update_msg"), text(dialog.findViewById(R.id.taxtMessage)));
        dialog.findViewById(R.id.txtOk).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(backend.appSetting.getString("app_update_link"), store.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void maintenanceShowsItsMessageAndCloses() throws Exception {
        // With app_maintainance set to "0" the splash shows app_maintainance_msg, starts no
        // activity, and OK only finishes it.
        backend.appSetting.put("app_maintainance", "0");
        SplashActivity splash = launch("1002");

        Dialog dialog = dialogShown();
        assertEquals(backend.appSetting.getString("app_maintainance_msg"), text(dialog.findViewById(R.id.taxtMessage)));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        dialog.findViewById(R.id.txtOk).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNetworkItAsksToCheckTheConnection() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network must stop the splash before any request, so no user is registered.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch("1003");

        assertEquals(app.getString(R.string.check_connection), text(dialogShown().findViewById(R.id.taxtMessage)));
        assertTrue(backend.users.isEmpty());
    }

    @Test
    public void refusingThePhonePermissionClosesTheApp() {
        // Built directly, without launch(), so that the permission answer can be delivered by
        // hand.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The denial is passed straight to onRequestPermissionsResult; it must finish the splash
        // without registering a user.
        splash.onRequestPermissionsResult(2, new String[]{READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(splash.isFinishing());
        assertTrue(backend.users.isEmpty());
    }
}
