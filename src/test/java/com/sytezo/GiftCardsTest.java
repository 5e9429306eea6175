/*
 * Drives the gift card flow against the test backend. giftCards registers a user, edits that
 * user's backend record and starts the app again, so that MainActivity loads the edited values;
 * then it opens the Gift Card row. Each test reads the rows, opens the redeem screen from the
 * intent the list started, and checks both the screens and the backend's record.
 */
package com.sytezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sytezo.activity.GiftWoucherRedeemActivty;
import com.sytezo.activity.GiftcardHistoryActivity;
import com.sytezo.backend.Backend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The gift cards of the drawer's Gift Card row, their redeem screen and history. */
public class GiftCardsTest extends AppTestCase {

    /**
     * Kept so that tests can pause and resume MainActivity, which makes it reload the list and the
     * balance.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The backend's record of the test user. Tests edit it before the second start and read redeem
     * and history from it afterwards.
     */
    private Backend.User user;

    /** Starts the app for a user past the profile gate and opens the Gift Card row. */
    private MainActivity giftCards(String deviceId, int total, int installClick, int appInstallVerify, String... requested)
            throws Exception {
        startApp(deviceId);
        // The user that startApp registered in this test's backend.
        user = backend.users.values().iterator().next();
        user.profileUpdate = "1";
        user.paytmNo = "9876543210";
        user.total = total;
        user.installClick = installClick;
        user.appInstallVerify = appInstallVerify;
        // Each tag becomes a pending request (status "0") in the user's history, and that hides
        // the card from the list.
        for (String tagId : requested) {
            user.history.add(new JSONObject().put("tag_id", tagId).put("status", "0"));
        }
        // A second launch from SplashActivity, after the edits, so the main screen is built from
        // the edited record. profileUpdate "1" gets it past the profile screen.
        controller = Robolectric.buildActivity(MainActivity.class, nextStarted(launch(deviceId))).setup();
        tapDrawerRow(controller.get(), 1);
        return controller.get();
    }

    private static View row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.recycler_view1);
        list.scrollToPosition(position);
        // Scrolling alone does not bind the row, so waitFor runs the looper until the holder
        // exists.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The points of the listed cards, once the list has as many rows as expected. */
    private static String points(MainActivity main, String expected) {
        RecyclerView list = main.findViewById(R.id.recycler_view1);
        // The expected string sets the row count: "10 1000 2000" waits for three rows.
        int count = expected.split(" ").length;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < count; i++) {
            shown.append(i == 0 ? "" : " ").append(((TextView) row(main, i).findViewById(R.id.txtPoint)).getText());
        }
        return shown.toString();
    }

    private static String dialogMessage() {
        return text(ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage));
    }

    /**
     * Robolectric records the activities an app starts without running them, so the redeem screen
     * is built here from the recorded intent.
     */
    private static GiftWoucherRedeemActivty redeemScreen(Intent intent) {
        return Robolectric.buildActivity(GiftWoucherRedeemActivty.class, intent).setup().get();
    }

    @Test
    public void giftCardsListTheCatalogueLessRequestedCardsAndATapOpensTheRedeemScreen() throws Exception {
        // Total 600, no install click but an install verified, and tag "2" already requested. The
        // 500-point card is left out, and the 10-point card still opens, with giftcardId "1" and
        // rupees "1".
        MainActivity main = giftCards("4601", 600, 0, 1, "2");

        assertEquals("10 1000 2000", points(main, "10 1000 2000"));
        assertEquals("₹ 1", text(row(main, 0).findViewById(R.id.txtRupees)));
        assertEquals("600", text(main.findViewById(R.id.txtNertBalance)));
        row(main, 0).performClick();

        Intent redeem = nextStarted(main);
        assertEquals(GiftWoucherRedeemActivty.class.getName(), redeem.getComponent().getClassName());
        assertEquals("1", redeem.getStringExtra("giftcardId"));
        assertEquals("paytm", redeem.getStringExtra("cardType"));
        assertEquals("10", redeem.getStringExtra("point"));
        assertEquals("1", redeem.getStringExtra("rupees"));
    }

    @Test
    public void redeemMovesThePointsAndTheListReloadsWithoutTheCard() throws Exception {
        // With 600 points, redeeming the 500-point card leaves 100. The backend records 500
        // redeemed and a request for tag "2", and after the reload the list drops that card.
        MainActivity main = giftCards("4602", 600, 1, 0);
        assertEquals("10 500 1000 2000", points(main, "10 500 1000 2000"));
        row(main, 1).performClick();
        GiftWoucherRedeemActivty redeem = redeemScreen(nextStarted(main));
        assertEquals("500", text(redeem.findViewById(R.id.txtPoint)));
        assertEquals("9876543210", text(redeem.findViewById(R.id.txtMobileNo)));

        redeem.findViewById(R.id.txtRedeem).performClick();
        waitFor(redeem::isFinishing);
        assertEquals("Your gift card request has been placed", ShadowToast.getTextOfLatestToast());
        assertEquals(500, user.redeem);
        assertEquals("2", user.history.get(0).optString("tag_id"));

        // The resume triggers the reload that the redeem screen asked for.
        controller.pause().resume();
        assertEquals("10 1000 2000", points(main, "10 1000 2000"));
        assertEquals("100", text(main.findViewById(R.id.txtNertBalance)));
    }

    @Test
    public void redeemingTheLastCardLeftListsNone() throws Exception {
        // With tags 2, 3 and 4 already requested, only the 10-point card is left. Redeeming it
        // makes four requests and leaves an empty list.
        MainActivity main = giftCards("4606", 600, 1, 0, "2", "3", "4");
        assertEquals("10", points(main, "10"));
        row(main, 0).performClick();
        GiftWoucherRedeemActivty redeem = redeemScreen(nextStarted(main));
        redeem.findViewById(R.id.txtRedeem).performClick();
        waitFor(redeem::isFinishing);

        controller.pause().resume();
        RecyclerView list = main.findViewById(R.id.recycler_view1);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(4, user.history.size());
    }

    @Test
    public void historyListsTheRequestsWithTheirStatusAndATapShowsTheReason() throws Exception {
        MainActivity main = giftCards("4603", 600, 1, 0);
        tap(main.findViewById(R.id.txtHistory));
        GiftcardHistoryActivity history = follow(main, GiftcardHistoryActivity.class);
        // A fresh user has no history, so the screen shows this message.
        String none = main.getString(R.string.didnotplacerequest);
        waitFor(() -> none.equals(text(history.findViewById(R.id.txtGiftCardMessage))));

        for (String status : new String[]{"0", "1", "2"}) {
            // Added on the backend before reopening, so the second history screen fetches all
            // three.
            user.history.add(new JSONObject().put("status", status).put("Reason", "Reason " + status).put("point", "10"));
        }
        main.findViewById(R.id.txtHistory).performClick();
        GiftcardHistoryActivity again = follow(main, GiftcardHistoryActivity.class);
        ListView list = again.findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() == 3);
        String statuses = "";
        for (int i = 0; i < 3; i++) {
            statuses += ((TextView) list.getChildAt(i).findViewById(R.id.txtStatus)).getText() + " ";
        }
        assertEquals("Requested Successful Cancelled ", statuses);
        // Tapping the third row, status "2", shows its Reason field in a dialog.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals("Reason 2", dialogMessage());
    }

    @Test
    public void aTapWithTooFewCoinsOrNoInstallTaskSaysWhyAndOpensNothing() throws Exception {
        // Neither install count is set. The 1000-point card is refused for balance (1000 > 600),
        // the 10-point card for the install task, and neither tap starts a screen.
        MainActivity main = giftCards("4604", 600, 0, 0);
        points(main, "10 500 1000 2000");

        row(main, 2).performClick();
        assertEquals("You have not enough balance", dialogMessage());
        row(main, 0).performClick();
        assertEquals("First complete Diwali Gift card  & Install Task one time ", dialogMessage());
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void aSecondRequestForTheSameCardIsRefusedWithTheBackendsMessage() throws Exception {
        // Two screens open for the 10-point card. The first redeem succeeds and the backend
        // refuses the second. That screen stays open, one request is recorded, and 600 - 10 leaves
        // 590.
        MainActivity main = giftCards("4605", 600, 1, 0);
        points(main, "10 500 1000 2000");
        row(main, 0).performClick();
        row(main, 0).performClick(); // a double tap opens the redeem screen twice
        GiftWoucherRedeemActivty first = redeemScreen(nextStarted(main));
        GiftWoucherRedeemActivty second = redeemScreen(nextStarted(main));

        first.findViewById(R.id.txtRedeem).performClick();
        waitFor(first::isFinishing);
        second.findViewById(R.id.txtRedeem).performClick();
        // The refusal has no balance to store, so only its toast shows.
        waitFor(() -> "You have already requested this gift card".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(second.isFinishing());
        assertEquals(1, user.history.size());
        assertEquals(10, user.redeem);
        controller.pause().resume();
        assertEquals("590", text(main.findViewById(R.id.txtNertBalance)));
    }
}
