/*
 * Runs the profile update flow under Robolectric. Each test starts the app with a device id, opens
 * ProfileUpateActiity from ProfileFragment, verifies a mobile number through AccountKitActivity,
 * fills both names, then checks the backend user and the preferences. Robolectric only records the
 * activities an activity starts, so the helpers take each started Intent from the shadow and hand
 * the finished activity's result code and Intent back with receiveResult. This happens first from
 * AccountKitActivity to the profile, then from the profile to MainActivity. openProfile must run
 * before that last hand-back, because it stores profileIntent.
 */
package com.sytezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.sytezo.activity.ProfileUpateActiity;
import com.sytezo.backend.Backend;
import com.sytezo.fragment.GiftCardFragment;
import com.sytezo.fragment.ProfileFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The profile behind the drawer's Gift Card row, and the number it verifies. */
public class ProfileTest extends AppTestCase {

    /** The Intent that started ProfileUpateActiity, to hand its result back to ProfileFragment. */
    private Intent profileIntent;

    /** Opens ProfileUpateActiity from the Gift Card row's ProfileFragment. */
    private ProfileUpateActiity openProfile(MainActivity main) {
        // Drawer row 1 is expected to put ProfileFragment into R.id.content; the assertion guards
        // the click that follows.
        tapDrawerRow(main, 1);
        assertEquals(ProfileFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.content).getClass());
        main.findViewById(R.id.txtProfileUpdate).performClick();
        // The request Intent is kept so that main later receives the profile's result under the
        // same request.
        profileIntent = nextStarted(main);
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked straight away.
        return Robolectric.buildActivity(ProfileUpateActiity.class, profileIntent).setup().get();
    }

    /** Taps the mobile field, answers the Account Kit stand-in (number, or Back when null) and hands its result back. */
    private static void verify(ProfileUpateActiity profile, String number) {
        profile.findViewById(R.id.txtMobileNo).performClick();
        Intent intent = nextStarted(profile);
        // The content view's first child is read as a LinearLayout whose child 0 is the number
        // field and child 1 the submit button; a different layout breaks these casts.
        AccountKitActivity accountKit = Robolectric.buildActivity(AccountKitActivity.class, intent).setup().get();
        LinearLayout layout = (LinearLayout) ((android.view.ViewGroup) accountKit.findViewById(android.R.id.content)).getChildAt(0);
        // Pressing Back instead of submitting leads to the cancelled path, which the refusal test
        // checks.
        if (number == null) {
            accountKit.onBackPressed();
        } else {
            ((EditText) layout.getChildAt(0)).setText(number);
            ((Button) layout.getChildAt(1)).performClick();
        }
        // The result is read from the AccountKitActivity shadow and delivered with the original
        // Intent, so the profile sees the request it made.
        ShadowActivity kit = shadowOf(accountKit);
        shadowOf(profile).receiveResult(intent, kit.getResultCode(), kit.getResultIntent());
        step();
    }

    /**
     * Fills both name fields and taps txtProfile; the profile decides whether to save, so callers
     * check toasts or isFinishing afterwards.
     */
    private static void names(ProfileUpateActiity profile, String first, String last) {
        ((EditText) profile.findViewById(R.id.etFirstName)).setText(first);
        ((EditText) profile.findViewById(R.id.etLastName)).setText(last);
        tap(profile.findViewById(R.id.txtProfile));
    }

    @Test
    public void profileWithVerifiedNumberIsStoredAndGiftCardsFollow() {
        // The assertions read the first user in backend.users, so they rely on this registration
        // being the first one stored.
        MainActivity main = startApp("4501");
        ProfileUpateActiity profile = openProfile(main);

        verify(profile, "9876543210");
        assertEquals("9876543210", text(profile.findViewById(R.id.txtMobileNo)));
        // The padding around " Asha " must not survive: the stored name is the two names joined by
        // one space, "Asha Rao".
        names(profile, " Asha ", "Rao");
        // The profile closes itself after the save, and the backend and preference checks below
        // depend on that request having completed.
        waitFor(profile::isFinishing);

        Backend.User user = backend.users.values().iterator().next();
        assertEquals("Asha Rao", user.firstName);
        assertEquals("9876543210", user.paytmNo);
        assertEquals("1", user.profileUpdate);
        assertEquals("Asha Rao", Application.preferences.getfirstName());
        // Handing the profile's result to main with profileIntent must replace ProfileFragment
        // with GiftCardFragment.
        shadowOf(main).receiveResult(profileIntent, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof GiftCardFragment);
    }

    @Test
    public void aNumberWithAOneDigitCountryCodeIsStoredWithoutIt() {
        ProfileUpateActiity profile = openProfile(startApp("4503"));
        profile.findViewById(R.id.txtMobileNo).performClick();
        Intent intent = nextStarted(profile);
        // Account Kit verified a number of another country (its stand-in's screen offers only +91)
        AccountKit.setCurrentAccount(new Account("ak1", new PhoneNumber("1", "2025550123")));
        // RESULT_OK with a login result for the current account's id is delivered as a completed
        // verification.
        shadowOf(profile).receiveResult(intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountKitActivity.LOGIN_RESULT, new AccountKitLoginResult("ak1")));
        step();

        assertEquals("2025550123", text(profile.findViewById(R.id.txtMobileNo)));
        names(profile, "Asha", "Rao");
        waitFor(profile::isFinishing);
        assertEquals("2025550123", backend.users.values().iterator().next().paytmNo);
    }

    @Test
    public void profileIsRefusedUntilTheNumberIsVerifiedAndBothNamesAreFilled() {
        MainActivity main = startApp("4502");
        ProfileUpateActiity profile = openProfile(main);

        // After Back the mobile field must stay enabled for another try, and saving without a
        // number gives the "verify mobile number" toast.
        verify(profile, null);
        assertEquals("Login Cancelled", ShadowToast.getTextOfLatestToast());
        assertTrue(profile.findViewById(R.id.txtMobileNo).isEnabled());
        names(profile, "Asha", "Rao");
        assertEquals("verify mobile number", ShadowToast.getTextOfLatestToast());

        verify(profile, "9876543210");
        // Even with a verified number, an empty last name refuses the save.
        names(profile, "Asha", "");
        assertEquals("Fill all field", ShadowToast.getTextOfLatestToast());
        settle();

        assertFalse(profile.isFinishing());
        // The backend's profile route sets profileUpdate to "1" on success, so "0" here shows that
        // neither refused attempt saved anything.
        assertEquals("0", backend.users.values().iterator().next().profileUpdate);
        // The back image closes the profile without saving; its result must leave ProfileFragment
        // in place.
        profile.findViewById(R.id.imgBackList).performClick();
        assertTrue(profile.isFinishing());
        shadowOf(main).receiveResult(profileIntent, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        step();
        assertEquals(ProfileFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.content).getClass());
    }
}
