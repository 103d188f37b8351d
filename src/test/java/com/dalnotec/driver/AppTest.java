/*
 * Base for the app's screen tests. Before each test it starts a new test server, points the app's
 * requests at it through a system property, grants the permissions the screens use and enables
 * GPS; after each test it stops the server. Subclasses log in through the real service, drive the
 * main looper while waiting for replies, feed GPS fixes, and inspect started screens and
 * snackbars. Started intents form one queue, so each next or nextIntent call consumes one entry,
 * while the wait helpers only peek.
 */
package com.dalnotec.driver;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.server.DriverServer;

import butterknife.internal.DebouncingOnClickListener;
import com.dalnotec.driver.view.model.LoginModel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared setup for the job tests: a fresh server, the app pointed at it, permissions, GPS on. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Credentials sent by login. Tests that offer rides address the driver by MOBILE.
     */
    public static final String MOBILE = "07700900123", PASSWORD = "driver123";
    protected DriverServer server;
    protected Application app;

    @Before
    public void startServer() {
        // A server is started before every test and stopped after it, so each test begins with a
        // new one.
        server = DriverServer.start(0);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true); // a click's re-enable may not have run in the last test
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)"); // set by Android, read by WebClient
        // Set before any screen or request is built. Tests later set it to an address where no
        // server answers, to make requests fail.
        System.setProperty("driver.api.url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // Granted for every test. Individual tests deny or grant them again to reach the other
        // branch.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        // GPS starts enabled, so location checks pass unless a test turns the provider off.
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in against the server and stores the session the way LoginActivity does. */
    protected void login() throws Exception {
        // Calls the service synchronously on the test thread, bypassing the login screen. A
        // non-2xx reply gives a null body and fails here with a NullPointerException.
        LoginModel.Data data = new WebClient().getService().userLogin(MOBILE, PASSWORD, null, "1").execute().body().getData();
        PreferencesManager p = new PreferencesManager(app);
        // These keys are the ones the screens read back; for example, TripDetailsAdapter prefixes
        // fares with price_unit.
        p.setString("logout", "false");
        p.setString("session_token", data.getAccess_token());
        p.setString("DRIVER_ID", data.getId());
        p.setString("mobile", data.getMobile());
        p.setString("price_unit", data.getUnits().getUnit_money());
        p.setString("distance_unit", data.getUnits().getUnit_distance());
        p.setString("time_unit", data.getUnits().getUnit_time());
    }

    protected String pref(String key) {
        // A key that was never set reads back as "", which DashboardTest relies on for
        // DRIVER_STATUS.
        return new PreferencesManager(app).getString(key);
    }

    /** Runs the main looper until the condition holds, letting server calls come back. */
    protected static void waitUntil(BooleanSupplier condition) {
        // The 30-second limit is wall-clock time, not looper time. The 10 ms sleep between rounds
        // lets replies on network threads arrive.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // Runs the main-thread work queued so far, including posted server callbacks, before
            // each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Reaching the limit fails the test instead of returning.
        fail("timed out");
    }

    /** Runs the clock until the app has started a screen, letting server calls come back. */
    protected void awaitScreen() {
        // Each round also advances looper time by 100 ms, so delayed posts fire as well as
        // immediate ones.
        waitUntil(() -> {
            idleFor(100);
            // Peeking leaves the intent in the queue for next or nextIntent to consume.
            return shadowOf(app).peekNextStartedActivity() != null;
        });
    }

    protected static void idleFor(long millis) {
        // Advances the main looper's clock and runs every task due within the span, without real
        // time passing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A GPS fix at the given place. */
    protected void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Accuracy, fix time and elapsed realtime are set so that code checking a fix's age or
        // precision accepts it.
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).simulateLocation(location);
        // Runs the listeners' main-thread work, so the fix has been handled by the time this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, which must be of the given class, brought up. */
    protected <T extends Activity> T next(Class<T> type) {
        // Consumes the head of the queue, so a second call looks at the intent after it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built from the intent it was started with, so its extras reach onCreate.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns null once the queue is empty, which the draining loops in tests rely on.
     */
    protected Intent nextIntent() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Text of the snackbar shown in the activity, or null. */
    protected static String snackbar(Activity activity) {
        // Idling first lets a snackbar posted to the main looper be added to the window before the
        // search.
        shadowOf(Looper.getMainLooper()).idle();
        // The snackbar's text view carries the design library's own id and is found anywhere in
        // the window tree.
        TextView text = find(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, int id) {
        // Depth-first search that checks a view before its children and returns the first match,
        // or null when nothing has the id.
        if (view.getId() == id) return (T) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }
}
