/*
 * Drives the home screen's task tiles end to end and checks both the screens and the backend's
 * user records. Each test registers a device with startApp, changes that device's record in
 * backend, and starts the app again so the main screen reads the new state. It then taps tiles,
 * follows the screens they open and compares balances, counters and dialogs with the record's
 * fields. ready builds a main screen with a completed profile, and comeBack and destroy move
 * screens through their lifecycle with the controller Robolectric built them with. Each test uses
 * its own device id, and user finds that device's record by it.
 */
package com.sytezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sytezo.activity.CrackerGame2Activity;
import com.sytezo.activity.NoTaskAvailableActivity;
import com.sytezo.activity.ProfileUpateActiity;
import com.sytezo.activity.SocialTaskActivity;
import com.sytezo.activity.SpinActivity;
import com.sytezo.activity.TodayInstallActivity;
import com.sytezo.backend.Backend;
import com.sytezo.library.LuckyWheelView;

import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The home screen's tasks, from its tiles, against the backend stand-in. */
public class HomeTasksTest extends AppTestCase {

    /**
     * Scans all user records for the one whose deviceId equals device and returns the first match.
     * A device that was never started fails the test with an AssertionError instead of returning
     * null.
     */
    private Backend.User user(String device) {
        for (Backend.User u : backend.users.values()) {
            if (device.equals(u.deviceId)) return u;
        }
        throw new AssertionError("no user " + device);
    }

    /** Registers the device, completes its profile at the backend, applies setup, and starts the app again. */
    private MainActivity ready(String device, Consumer<Backend.User> setup) {
        // This start has to come first: it creates the device's user record, and user(device)
        // below throws when no record exists yet.
        startApp(device);
        // profileUpdate "1" marks the profile complete. The last test shows that without it these
        // tiles open ProfileUpateActiity instead of their task.
        user(device).profileUpdate = "1";
        setup.accept(user(device));
        // The second start is what makes the main screen read the changed record. The screen from
        // the first start is dropped.
        return startApp(device);
    }

    /** The controller that drives this screen's lifecycle. */
    private static ActivityController<?> controller(Activity screen) {
        // The activity's shadow holds the controller that built the screen in a field named
        // controller, and it is read by reflection. Reusing that controller keeps lifecycle calls
        // in step with the screen's current state.
        return ReflectionHelpers.getField(shadowOf(screen), "controller");
    }

    /** The main screen shows again after a screen on top of it closed: it stops and resumes as on Android. */
    private static void comeBack(MainActivity main) {
        // The tests read balances and counters right after this call, so they depend on what the
        // main screen does when it restarts and resumes.
        controller(main).pause().stop().restart().resume();
        step();
    }

    /** The user leaves the screen, and Android destroys it. */
    private static void destroy(Activity screen) {
        // Pause and stop run before destroy, in the order Android uses, so the screen reaches
        // onDestroy from a stopped state.
        controller(screen).pause().stop().destroy();
        step();
    }

    /** The dialog that shows the points of a card game's round, once the round ends. */
    private static Dialog winDialog() {
        // The txtPoint check tells the points dialog apart from other dialogs that may be the
        // latest. The wait covers the spin and reveal that come before it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtPoint) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the card game, for a card of one round. */
    private CrackerGame2Activity oneRoundGame(String device) {
        // The empty setup leaves only the completed profile that ready applies, and that is enough
        // for the card tile to open the game.
        MainActivity main = ready(device, u -> { });
        // This preference is set before the tap and gives the game a single round, as the "0 / 1"
        // check below confirms.
        Application.preferences.settempInstall1(1);
        tap(main.findViewById(R.id.imgCard2));
        CrackerGame2Activity game = follow(main, CrackerGame2Activity.class);
        assertEquals("0 / 1", text(game.findViewById(R.id.txtSpinoutOf)));
        return game;
    }

    /** Taps the install button and leaves the app through the ad it shows, as the user does to install an app. */
    private static void leaveThroughTheAd(TodayInstallActivity install) {
        // The install tap shows the ad dialog. Clicking the first child of its content view is
        // what leaves the app, and the wait then holds until the install screen finishes.
        tap(install.findViewById(R.id.btnAppInstall));
        ((ViewGroup) shownDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        waitFor(install::isFinishing);
    }

    @Test
    public void dailyCheckInWithTheCaptchaInAnyCaseAddsItsPointsOnceADay() {
        MainActivity main = ready("5101", u -> { });
        tap(main.findViewById(R.id.imgDailyCheckin));
        Dialog captcha = shownDialog();
        String code = text(captcha.findViewById(R.id.taxtMessage));
        ((EditText) captcha.findViewById(R.id.etChar1)).setText(code.toLowerCase());
        captcha.findViewById(R.id.txtOk1).performClick();

        // A balance of 10 on screen shows the points arrived. Once it does, the captcha is closed
        // and dailyCheckIn records the day's single check-in.
        waitFor(() -> "10".equals(text(main.findViewById(R.id.txtNertBalance))));
        assertFalse(captcha.isShowing());
        assertEquals(10, user("5101").total);
        assertEquals(1, user("5101").dailyCheckIn);
        // With dailyCheckIn at 1, a second tap only shows the finished toast and opens no new
        // captcha.
        tap(main.findViewById(R.id.imgDailyCheckin));
        assertEquals("Your Today Task Finish", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCaptchaShowsTheNoteAndSendsNothing() {
        MainActivity main = ready("5102", u -> { });
        tap(main.findViewById(R.id.imgDailyCheckin));
        Dialog captcha = shownDialog();
        ((EditText) captcha.findViewById(R.id.etChar1)).setText("x" + text(captcha.findViewById(R.id.taxtMessage)));
        tap(captcha.findViewById(R.id.txtOk1));
        // Settling gives any request time to run. The zero counters below therefore show that
        // nothing was sent.
        settle();

        assertEquals(View.VISIBLE, captcha.findViewById(R.id.txtNote1).getVisibility());
        assertTrue(captcha.isShowing());
        assertEquals(0, user("5102").dailyCheckIn);
        assertEquals(0, user("5102").total);
    }

    @Test
    public void aFriendsInvitationCodeIsCreditedAndTheEntryHides() {
        // Starting a second device gives a second user, whose invitation code belongs to someone
        // other than 5201.
        startApp("5201-friend");
        String friendsCode = user("5201-friend").invitationCode;
        MainActivity main = ready("5201", u -> { });
        tap(main.findViewById(R.id.layoutVerifyEarn));
        Dialog verify = shownDialog();
        ((EditText) verify.findViewById(R.id.etCode)).setText(friendsCode);
        verify.findViewById(R.id.txtOk).performClick();

        // The friend's code earns 50 points, hides the entry tile and is stored as parentCode.
        waitFor(() -> "50".equals(text(main.findViewById(R.id.txtNertBalance))));
        assertEquals(View.GONE, main.findViewById(R.id.layoutVerifyEarn).getVisibility());
        assertEquals(50, user("5201").total);
        assertEquals(friendsCode, user("5201").parentCode);
    }

    @Test
    public void anEmptyOrOwnInvitationCodeIsRefused() {
        MainActivity main = ready("5202", u -> { });
        tap(main.findViewById(R.id.layoutVerifyEarn));
        Dialog verify = shownDialog();
        // With the field empty, OK only shows txtNote and keeps the dialog open.
        verify.findViewById(R.id.txtOk).performClick();
        assertEquals(View.VISIBLE, verify.findViewById(R.id.txtNote).getVisibility());
        assertTrue(verify.isShowing());

        ((EditText) verify.findViewById(R.id.etCode)).setText(user("5202").invitationCode);
        verify.findViewById(R.id.txtOk).performClick();
        waitFor(() -> "You cannot use your own invitation code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutVerifyEarn).getVisibility());
        assertEquals(0, user("5202").total);
        assertEquals(0, user("5202").parentCodeVerify);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSpinStopsOnASliceAndItsPointsAreAdded() throws Exception {
        // Twelve distinct values let each slice be told apart by the points it gives.
        backend.appSetting.put("spin_value", "1,2,3,4,5,6,7,8,9,10,11,12");
        MainActivity main = ready("5301", u -> { });
        tap(main.findViewById(R.id.imgSpin));
        SpinActivity spin = follow(main, SpinActivity.class);
        assertEquals("0 / 5", text(spin.findViewById(R.id.txtSpinoutOf)));
        LuckyWheelView wheel = spin.findViewById(R.id.luckyWheel);
        // Draws the wheel into a bitmap so each slice's colour can be sampled at the middle of its
        // arc.
        Bitmap drawn = Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888);
        wheel.draw(new Canvas(drawn));
        for (int i = 0; i < 12; i++) { // slice i, clockwise from the pointer, in its item's colour
            // Each slice spans 30 degrees, and -90 puts angle 0 at the top, under the pointer. r
            // is a quarter of the shorter side. For i = 2, middle = -90 + 2.5 * 30 = -15 degrees.
            double middle = Math.toRadians(-90 + (i + 0.5) * 30), r = Math.min(wheel.getWidth(), wheel.getHeight()) / 4.0;
            // The colours are looked up by name, spin_1 to spin_12, so slice i is matched with
            // colour i + 1.
            int color = spin.getResources().getIdentifier("spin_" + (i + 1), "color", spin.getPackageName());
            assertEquals(spin.getResources().getColor(color), drawn.getPixel(
                    (int) (wheel.getWidth() / 2.0 + Math.cos(middle) * r), (int) (wheel.getHeight() / 2.0 + Math.sin(middle) * r)));
        }
        tap(spin.findViewById(R.id.play));

        // The wait holds until both the backend's spin count and the screen's counter moved, so
        // the wheel has stopped and the result was sent.
        waitFor(() -> user("5301").spin == 1 && "1 / 5".equals(text(spin.findViewById(R.id.txtSpinoutOf))));
        // SpinActivity lays spin_value out as v0, v11, v1, v10, ...; the slice under the pointer:
        int[] slices = {1, 12, 2, 11, 3, 10, 4, 9, 5, 8, 6, 7};
        float rotation = wheel.getRotation() % 360;
        // The wheel is turned clockwise by rotation, so the pointer lies (360 - rotation) mod 360
        // degrees past slice 0. Dividing by 30 picks the slice. For a rotation of 100, 260 / 30 =
        // 8.67 gives slice 8, and slices[8] is 5 points.
        int points = slices[(int) (((360 - rotation) % 360) / 30)];
        assertEquals(points, user("5301").total);
        assertEquals(points + " Points", text(shownDialog().findViewById(R.id.txtPoint)));
        // After coming back, the main screen shows the new balance and the same 1 / 5 counter.
        comeBack(main);
        assertEquals(String.valueOf(points), text(main.findViewById(R.id.txtNertBalance)));
        assertEquals("1 / 5", text(main.findViewById(R.id.txtSpinoutOf)));
    }

    @Test
    public void atTheSpinLimitThePlayButtonSaysTheTaskIsFinished() {
        // spin = 5 puts the user at the five-spin limit shown on the spin screen.
        MainActivity main = ready("5302", u -> u.spin = 5);
        tap(main.findViewById(R.id.imgSpin));
        SpinActivity spin = follow(main, SpinActivity.class);
        assertEquals("5 / 5", text(spin.findViewById(R.id.txtSpinoutOf)));
        // The request count is saved so the last check can show that the play tap sent nothing.
        int requests = backend.requests;
        tap(spin.findViewById(R.id.play));
        settle();

        assertEquals("Your today task finish.", text(shownDialog().findViewById(R.id.taxtMessage)));
        assertEquals(requests, backend.requests);
    }

    @Test
    public void theCardGameAddsTheSumOfItsRoundsAndCloses() {
        MainActivity main = ready("5401", u -> { });
        tap(main.findViewById(R.id.imgCard2));
        CrackerGame2Activity game = follow(main, CrackerGame2Activity.class);
        assertEquals("Diwali Gift Card", text(game.findViewById(R.id.txtAppbarList)));
        // The counter reads "done / rounds". Splitting on " / " gives the number of rounds this
        // game offers.
        String[] count = text(game.findViewById(R.id.txtSpinoutOf)).split(" / ");
        assertEquals("0", count[0]);

        // Every round shows "+ 2", "+ 5" or "+ 10", and substring(2) drops the "+ ". For example,
        // "+ 10" adds 10 to sum.
        int rounds = Integer.parseInt(count[1]), sum = 0;
        for (int i = 1; i <= rounds; i++) {
            tap(game.findViewById(R.id.txtStart));
            Dialog win = winDialog();
            String points = text(win.findViewById(R.id.txtPoint));
            assertTrue(points, points.matches("\\+ (2|5|10)"));
            sum += Integer.parseInt(points.substring(2));
            // OK ends the round and moves the counter on by one.
            win.findViewById(R.id.txtOk).performClick();
            assertEquals(i + " / " + rounds, text(game.findViewById(R.id.txtSpinoutOf)));
        }

        // After the last OK the game finishes itself. The backend then holds card2 = 1 and the sum
        // of all the rounds.
        waitFor(game::isFinishing);
        assertEquals(1, user("5401").card2);
        assertEquals(sum, user("5401").total);
        comeBack(main);
        assertEquals(String.valueOf(sum), text(main.findViewById(R.id.txtNertBalance)));
        // card 2 done: the install tile takes its place
        assertEquals(View.GONE, main.findViewById(R.id.layoutCard2).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgInsall).getVisibility());
    }

    @Test
    public void cardGamePointsThatFailToSendAreSentAgainByStart() {
        // With one round, the first OK is also the last, so it is the one that sends the points.
        CrackerGame2Activity game = oneRoundGame("5403");
        tap(game.findViewById(R.id.txtStart));
        Dialog win = winDialog();
        int points = Integer.parseInt(text(win.findViewById(R.id.txtPoint)).substring(2));
        // Stopping the backend makes that send fail. The game then shows the check_connection
        // toast and stays open.
        backend.stop();
        win.findViewById(R.id.txtOk).performClick();

        waitFor(() -> game.getString(R.string.check_connection).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(game.isFinishing());
        // Once the backend is back, Start sends the same points again. The game then finishes,
        // with exactly that round's points credited.
        restartBackend();
        tap(game.findViewById(R.id.txtStart));
        waitFor(game::isFinishing);
        assertEquals(1, user("5403").card2);
        assertEquals(points, user("5403").total);
    }

    @Test
    public void aCardGameLeftDuringItsSpinShowsNoPoints() {
        CrackerGame2Activity game = oneRoundGame("5404");
        tap(game.findViewById(R.id.txtStart));
        // Back is tapped while the round is still spinning, and the screen is then destroyed.
        tap(game.findViewById(R.id.imgBackList));
        destroy(game);

        settle(8000); // longer than a round's spin and reveal
        Dialog last = ShadowDialog.getLatestDialog();
        // Either no dialog appeared, or the latest one is not a points dialog.
        assertTrue(last == null || last.findViewById(R.id.txtPoint) == null);
    }

    @Test
    public void onceCardAndInstallsAreDoneTheCardTileShowsAgainAndSaysSo() {
        // card2 = 1 and appInstallVerify = 2 mark both tasks done, so the install tile is hidden
        // and the card tile is shown again.
        MainActivity main = ready("5402", u -> { u.card2 = 1; u.appInstallVerify = 2; });
        assertEquals(View.GONE, main.findViewById(R.id.imgInsall).getVisibility());
        tap(main.findViewById(R.id.imgCard2));
        assertEquals("Your Today Task Finish", ShadowToast.getTextOfLatestToast());
        // No activity was started: the tap only showed the toast.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anInstallAfterLeavingThroughTheAdEarnsItsPointsThenTheTileWaitsAndStops() throws Exception {
        // With card2 done, the install tile is shown. appInstallVerify = 1 leaves the install
        // still to be verified.
        MainActivity main = ready("5501", u -> { u.card2 = 1; u.appInstallVerify = 1; });
        tap(main.findViewById(R.id.imgInsall));
        TodayInstallActivity install = follow(main, TodayInstallActivity.class);
        assertEquals(backend.appSetting.getString("app2_install_description"),
                text(install.findViewById(R.id.txtInformtation)));
        leaveThroughTheAd(install);

        // Leaving through the ad records installClick = 1 at the backend.
        waitFor(() -> user("5501").installClick == 1);
        comeBack(main);
        // Right after the click, the tile asks the user to wait instead of reopening the install
        // screen.
        tap(main.findViewById(R.id.imgInsall));
        assertEquals("Try after some time", ShadowToast.getTextOfLatestToast());

        // Adding a package through the shadow package manager sets off the verification that the
        // toast below reports. It brings appInstallVerify to 2 and adds 20 points.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.installed";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        waitFor(() -> "App install verified: 20 points added".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, user("5501").appInstallVerify);
        assertEquals(20, user("5501").total);
        // Once the install is verified, the tile only shows the finished toast. After coming back,
        // the tile is hidden.
        tap(main.findViewById(R.id.imgInsall));
        assertEquals("Your Today Task Finish", ShadowToast.getTextOfLatestToast());
        comeBack(main);
        assertEquals("20", text(main.findViewById(R.id.txtNertBalance)));
        assertEquals(View.GONE, main.findViewById(R.id.imgInsall).getVisibility());
    }

    @Test
    public void theWaitingInstallTileOpensTheInstallScreenOnceAndOnlyTheLatestInstallPollRuns() {
        MainActivity left = ready("5503", u -> { u.card2 = 1; u.appInstallVerify = 1; });
        tap(left.findViewById(R.id.imgInsall));
        leaveThroughTheAd(follow(left, TodayInstallActivity.class));
        // The first poll's timer is kept from TodayInstallActivity's static field so the end of
        // the test can check that it was cancelled.
        Timer firstPoll = TodayInstallActivity.timer;
        comeBack(left);
        tap(left.findViewById(R.id.imgInsall)); // the wait starts on this main screen, which the user then leaves
        destroy(left);

        // A new main screen for the same device, while the wait started on the destroyed screen is
        // still running.
        MainActivity main = startApp("5503");
        // Every tap during the wait only shows the toast and opens nothing.
        for (int i = 0; i < 3; i++) {
            tap(main.findViewById(R.id.imgInsall));
            assertEquals("Try after some time", ShadowToast.getTextOfLatestToast());
        }
        // Advancing the main looper by 31 minutes lets the wait run out, and the install screen
        // then opens without a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        TodayInstallActivity install = follow(main, TodayInstallActivity.class);
        // No second start follows, so the install screen opened once.
        assertNull(shadowOf(main).getNextStartedActivity());

        leaveThroughTheAd(install);
        // java.util.Timer.schedule throws IllegalStateException on a cancelled timer. This shows
        // the first poll's timer was stopped when the second poll began.
        assertThrows(IllegalStateException.class, () -> firstPoll.schedule(new TimerTask() {
            public void run() { }
        }, 0));
    }

    @Test
    public void closingTheAdWithoutLeavingOpensTheSurpriseOffer() {
        MainActivity main = ready("5502", u -> u.card2 = 1);
        tap(main.findViewById(R.id.imgInsall));
        TodayInstallActivity install = follow(main, TodayInstallActivity.class);
        tap(install.findViewById(R.id.btnAppInstall));
        // Dismissing the ad dialog without clicking it leads to NoTaskAvailableActivity, and
        // installClick stays 0.
        shownDialog().dismiss();

        NoTaskAvailableActivity offer = follow(install, NoTaskAvailableActivity.class);
        assertEquals("Surprise Offer", text(offer.findViewById(R.id.txtAppbarList)));
        assertEquals(0, user("5502").installClick);
    }

    @Test
    public void socialTaskOpensYouTubeAndTelegram() throws Exception {
        // A single start is enough here: the social tile does not need a completed profile.
        MainActivity main = startApp("5601");
        tap(main.findViewById(R.id.imgSocialTask));
        SocialTaskActivity social = follow(main, SocialTaskActivity.class);
        assertEquals(backend.appSetting.getString("social_description"), text(social.findViewById(R.id.txtDescription)));

        tap(social.findViewById(R.id.btnYoutube));
        Intent youtube = nextStarted(social);
        tap(social.findViewById(R.id.btnTelegram));
        Intent telegram = nextStarted(social);
        // Each button starts an ACTION_VIEW intent for its link from the app settings, youtubelink
        // or telegramlink.
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals(Uri.parse(backend.appSetting.getString("youtubelink")), youtube.getData());
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        assertEquals(Uri.parse(backend.appSetting.getString("telegramlink")), telegram.getData());
    }

    @Test
    public void anIncompleteProfileSendsCheckInVerifySpinCardAndInstallToTheProfileScreen() {
        // A new device's profile is incomplete, so each of these four tiles opens
        // ProfileUpateActiity.
        MainActivity main = startApp("5701");
        for (int tile : new int[]{R.id.imgDailyCheckin, R.id.imgSpin, R.id.imgCard2, R.id.layoutVerifyEarn}) {
            tap(main.findViewById(tile));
            assertEquals(ProfileUpateActiity.class.getName(), nextStarted(main).getComponent().getClassName());
        }
        // The install tile shows only once card2 is 1, so card2 is set and the app started again
        // before that tile is tapped.
        user("5701").card2 = 1;
        main = startApp("5701");
        tap(main.findViewById(R.id.imgInsall));
        assertEquals(ProfileUpateActiity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
