package com.sytezo;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.sytezo.activity.SplashActivity;
import com.sytezo.backend.Backend;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the backend stand-in at the app's base_url for each test, and starts the app as a user
 * does: from SplashActivity, granting the phone permission it asks for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend(port()).start();
    }

    /** The backend's port, from the app's base_url. */
    private static int port() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        return Integer.parseInt(url.replaceAll(".*:(\\d+)/$", "$1"));
    }

    /** Starts the backend again, with the users it had, after a test stopped it to make requests fail. */
    public void restartBackend() {
        Backend again = new Backend(port());
        again.users.putAll(backend.users);
        backend = again.start();
    }

    @After
    public void stopBackend() {
        // runs what taps left posted, such as ButterKnife's re-enabling of clicks
        step();
        backend.stop();
    }

    /** Runs the main looper, and the clock with it, at least one step and until the condition holds (20 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        do {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (!condition.getAsBoolean());
    }

    /** Runs the main looper for a second, so that a request the app may have sent reaches the backend and is answered. */
    public static void settle() {
        settle(1000);
    }

    /** Runs the main looper, and the timers the app started, for this many milliseconds. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Launches SplashActivity on a phone with this device id; the user allows the phone permission if asked. */
    public static SplashActivity launch(String deviceId) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
        boolean asked = app.checkSelfPermission(READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        if (asked) {
            // the system's permission dialog, answered by the user (a later start finds it granted)
            shadowOf(splash).getNextStartedActivity();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE);
            splash.onRequestPermissionsResult(2, new String[]{READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        return splash;
    }

    /** The activity that from started next, once it has started one. */
    public static Intent nextStarted(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the screen that from started next, which must be of the given class. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = nextStarted(from);
        if (!intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a row of MainActivity's drawer, as the user does after opening it. */
    public static void tapDrawerRow(MainActivity main, int row) {
        RecyclerView list = main.findViewById(R.id.list);
        list.scrollToPosition(row);
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        tap(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.layoutItem));
    }

    /** A tap, then the looper's due tasks (which let ButterKnife's debounced clicks through again). */
    public static void tap(View view) {
        view.performClick();
        step();
    }

    /** One step of the main looper: the tasks that are due. */
    public static void step() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of this TextView. */
    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The latest dialog, which must be showing. */
    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Starts the app and follows it from registration to the main screen. */
    public static MainActivity startApp(String deviceId) {
        return follow(launch(deviceId), MainActivity.class);
    }
}
