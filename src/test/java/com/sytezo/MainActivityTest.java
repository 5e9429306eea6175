/*
 * Checks the main screen's header, its drawer and Back. Tests change the device's user record
 * between two startApp calls so the second start reads the new values. The shown page is
 * identified by the fragment in R.id.content and by the title in txtAppbarList. Drawer rows 0 to 2
 * swap fragments, rows 3 to 5 start activities and row 6 opens the Rate Us dialog.
 */
package com.sytezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.sytezo.activity.ContactUsActivity;
import com.sytezo.activity.PrivacyPolicyActivity;
import com.sytezo.activity.TermsActivity;
import com.sytezo.backend.Backend;
import com.sytezo.fragment.GiftCardFragment;
import com.sytezo.fragment.HomeFragment;
import com.sytezo.fragment.InviteFragment;
import com.sytezo.fragment.ProfileFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The main screen, its drawer and Back. */
public class MainActivityTest extends AppTestCase {

    /**
     * Returns the class of the fragment now in the content container. It throws
     * NullPointerException when no fragment is attached there.
     */
    private static Class<?> shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content).getClass();
    }

    @Test
    public void mainScreenShowsBalanceNameAndMobileOfTheUser() {
        startApp("4001");
        Backend.User user = backend.users.values().iterator().next();
        user.firstName = "Asha Rao";
        user.paytmNo = "9876543210";
        user.profileUpdate = "1";
        // With total 75 and redeem 25, the balance shown is 75 - 25 = 50.
        user.total = 75;
        user.redeem = 25;

        MainActivity main = startApp("4001");

        assertEquals("Home", text(main.findViewById(R.id.txtAppbarList)));
        assertEquals(HomeFragment.class, shown(main));
        assertEquals("50", text(main.findViewById(R.id.txtNertBalance)));
        assertEquals("Asha Rao", text(main.findViewById(R.id.txtName)));
        assertEquals("9876543210", text(main.findViewById(R.id.txtMobileNo)));
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        MainActivity main = startApp("4002");

        // Row 1 shows Profile here because profileUpdate is not set. The next test taps the same
        // row with a complete profile.
        tapDrawerRow(main, 1);
        assertEquals("Profile", text(main.findViewById(R.id.txtAppbarList)));
        assertEquals(ProfileFragment.class, shown(main));
        tapDrawerRow(main, 2);
        assertEquals(InviteFragment.class, shown(main));
        tapDrawerRow(main, 0);
        assertEquals("Home", text(main.findViewById(R.id.txtAppbarList)));
        assertEquals(HomeFragment.class, shown(main));
        tapDrawerRow(main, 3);
        assertEquals(PrivacyPolicyActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tapDrawerRow(main, 4);
        assertEquals(TermsActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tapDrawerRow(main, 5);
        assertEquals(ContactUsActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tapDrawerRow(main, 6);
        assertEquals("Write a Review", text(ShadowDialog.getLatestDialog().findViewById(R.id.txtOk)));
    }

    @Test
    public void giftCardRowShowsGiftCardsOnceTheProfileIsComplete() {
        startApp("4003");
        backend.users.values().iterator().next().profileUpdate = "1";
        MainActivity main = startApp("4003");

        // With a complete profile, the same row 1 shows the gift card fragment instead of the
        // profile.
        tapDrawerRow(main, 1);

        assertEquals("Gift Card", text(main.findViewById(R.id.txtAppbarList)));
        assertEquals(GiftCardFragment.class, shown(main));
    }

    @Test
    public void backWalksTheFragmentsAndRestoresTheTitle() {
        MainActivity main = startApp("4004");
        tapDrawerRow(main, 2);
        // Opening the inbox from the invite page adds a third page, so Back can be checked twice
        // before Home.
        main.findViewById(R.id.layoutInbox).performClick();
        waitFor(() -> true);
        assertEquals("Notification", text(main.findViewById(R.id.txtAppbarList)));

        // Each Back returns to the previous fragment and restores its title: Notification, then
        // Invite, then Home.
        main.onBackPressed();
        waitFor(() -> true);
        assertEquals("Invite", text(main.findViewById(R.id.txtAppbarList)));
        assertEquals(InviteFragment.class, shown(main));
        main.onBackPressed();
        waitFor(() -> true);
        assertEquals("Home", text(main.findViewById(R.id.txtAppbarList)));
        assertEquals(HomeFragment.class, shown(main));

        // Back on Home, with nothing left to go back to, finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
