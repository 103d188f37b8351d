/*
 * Drives the dashboard screen against the test server after a real login. It covers asking the
 * server for status and following GPS, resuming an open ride or payment, retry when the server is
 * down, refused toggles, the bottom tabs, bell badge, call button and back presses, and the
 * drawer's pages. Each test builds the screen through dashboard, which keeps the controller so
 * later steps can pause and resume that same screen. Private fields of the activity and its map
 * are read by reflection.
 */
package com.dalnotec.driver;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.view.Service.ForegroundService;
import com.dalnotec.driver.view.WebViewLoading;
import com.dalnotec.driver.view.activity.*;
import com.dalnotec.driver.view.model.CurrentStatusModel;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DashboardTest extends AppTest {
    /**
     * Kept from the last dashboard call, so tests can pause and resume the same screen and have it
     * check the server again.
     */
    private ActivityController<DashBoardActivity> controller;

    private DashBoardActivity dashboard() {
        // setup creates, starts and resumes the screen, so its first server requests begin here.
        controller = Robolectric.buildActivity(DashBoardActivity.class).setup();
        return controller.get();
    }

    private Button button(DashBoardActivity a) {
        return a.findViewById(R.id.btn_online);
    }

    /**
     * Reads a field declared on the object's own class, ignoring private access. Fields inherited
     * from a superclass are not found this way.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The map stand-in's camera target and zoom. */
    private static String camera(DashBoardActivity a) throws Exception {
        Object map = field(a, "map");
        LatLng t = (LatLng) field(map, "target");
        return t.latitude + "," + t.longitude + "@" + field(map, "zoom");
    }

    /**
     * Wraps the lookup without checked exceptions so it can run inside waitUntil's lambda.
     */
    private static Object mapOf(DashBoardActivity a) {
        try {
            return field(a, "map");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private String token() {
        return pref("session_token");
    }

    /**
     * Posts a ride status change for the given ride as the driver, with a fixed position and
     * distance, and requires a 200 reply.
     */
    private void step(int ride, int status) throws Exception {
        Map<String, String> f = new HashMap<>();
        f.put("RideStatusForm[status]", "" + status);
        f.put("RideStatusForm[ride_id]", "" + ride);
        f.put("RideStatusForm[latitude]", "51.5");
        f.put("RideStatusForm[longitude]", "-0.12");
        f.put("RideStatusForm[distance]", "4.0");
        assertEquals(200, new WebClient().getService().status(token(), f).execute().code());
    }

    @Test
    public void statusIsAskedAndTheMapFollowsGps() throws Exception {
        login();
        // A stored online status is set before the screen opens, yet the button is expected to
        // settle on OFFLINE. The screen follows the server's answer, not the stored value.
        new PreferencesManager(app).setString("DRIVER_STATUS", "online");
        DashBoardActivity a = dashboard();
        waitUntil(() -> button(a).getText().toString().equals("OFFLINE"));
        waitUntil(() -> mapOf(a) != null);
        // The foreground service is expected among the started services once the screen is up.
        assertTrue(shadowOf(app).getAllStartedServices().stream()
                .anyMatch(i -> i.getComponent().getClassName().equals(ForegroundService.class.getName())));
        View loading = a.findViewById(R.id.loading_layout);
        // After the first fix and 1.1 seconds of looper time, the loading layout is hidden and the
        // camera sits on the fix at zoom 15.
        fix(51.5, -0.12);
        idleFor(1100);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("51.5,-0.12@15.0", camera(a));
        // The next started intent is expected to be the battery optimisation request.
        Intent battery = nextIntent();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        // A later fix leaves the camera in place. Only the my-location button moves it, to the
        // latest fix at zoom 16.
        fix(51.6, -0.13);
        assertEquals("51.5,-0.12@15.0", camera(a));
        click(a.findViewById(R.id.fab_my_loc));
        assertEquals("51.6,-0.13@16.0", camera(a));
    }

    /**
     * Waits until the head of the started queue names a component, then consumes that intent.
     */
    private Intent started() {
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null
                && shadowOf(app).peekNextStartedActivity().getComponent() != null); // not the permission request
        return nextIntent();
    }

    @Test
    public void openRideOrPaymentIsResumed() throws Exception {
        login();
        // The server offers a ride to this driver and returns its id. Accepting it before the
        // screen opens leaves a ride to resume.
        int ride = server.offer(MOBILE);
        assertEquals(200, new WebClient().getService().rideAccept(token(), "" + ride).execute().code());
        DashBoardActivity a = dashboard();
        // The status is fetched directly, so the expected extras come from the same data the
        // screen received.
        CurrentStatusModel.Data d = new WebClient().getService().checkstatus(token()).execute().body().getData();
        Intent i = started();
        assertEquals(RideActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(-4, i.getIntExtra("tripstatus", 0));
        assertEquals(d.getSource_address(), i.getStringExtra("source_name"));
        assertEquals(d.getDest_lng(), i.getStringExtra("dest_lng"));
        assertEquals(d.getPassenger().getName(), i.getStringExtra("passenger_name"));
        assertEquals(d.getPassenger().getMobile(), i.getStringExtra("passenger_mobile"));
        assertEquals(-4, new PreferencesManager(app).getInt("trip_status"));
        assertEquals("" + ride, pref("Trip_id"));
        // For server statuses 1 and 2, the resumed screen passes the same number on as tripstatus
        // and stores it under trip_status.
        for (int state : new int[]{1, 2}) {
            step(ride, state);
            // Pausing and resuming makes the dashboard ask for the status again and start the
            // matching screen.
            controller.pause().resume();
            i = started();
            assertEquals(RideActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(state, i.getIntExtra("tripstatus", 0));
            assertEquals(state, new PreferencesManager(app).getInt("trip_status"));
        }
        // Status 5 leads to the payment screen with fare, duration and payment type from the
        // server's status data, and the map stays unset.
        step(ride, 5);
        controller.pause().resume();
        i = started();
        d = new WebClient().getService().checkstatus(token()).execute().body().getData();
        assertEquals(PaymentActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(d.getTotal_fare(), i.getStringExtra("total_fare"));
        assertEquals(d.getTotal_time(), i.getStringExtra("Tripduration"));
        assertEquals(d.getPayment_type(), i.getIntExtra("payment_mode", 0));
        assertNull(mapOf(a));
        // After status 6, the map is set up and no ride or payment screen is started.
        step(ride, 6);
        controller.pause().resume();
        waitUntil(() -> mapOf(a) != null);
        // Drains the queue and asserts that every remaining intent has no component.
        for (Intent x; (x = nextIntent()) != null; ) assertNull(x.getComponent()); // only the permission request
    }

    @Test
    public void serverDownShowsRetryWhoseActionAsksAgain() throws Exception {
        login();
        // Points requests at an address where no server is expected to answer, so the first status
        // request fails.
        System.setProperty("driver.api.url", "http://127.0.0.1:9/");
        DashBoardActivity a = dashboard();
        waitUntil(() -> snackbar(a) != null);
        TextView action = a.findViewById(android.support.design.R.id.snackbar_action);
        // The failed request leaves a snackbar whose action reads RETRY, and the map stays unset.
        assertEquals("RETRY", action.getText().toString());
        assertNull(field(a, "map"));
        // Restoring the address before the click lets the retried request succeed and the map
        // appear.
        System.setProperty("driver.api.url", server.baseUrl());
        action.performClick();
        waitUntil(() -> mapOf(a) != null);
    }

    /** Every snackbar text and action now in the activity. */
    private static String snackbars(View v) {
        if (v.getId() == android.support.design.R.id.snackbar_text || v.getId() == android.support.design.R.id.snackbar_action)
            return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                b.append(snackbars(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static void click(View v) {
        v.performClick();
        // Idling after the click runs whatever the click posted before the test looks at the
        // result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void onlineToggleFollowsTheServer() throws Exception {
        login();
        DashBoardActivity a = dashboard();
        waitUntil(() -> mapOf(a) != null);
        assertEquals("OFFLINE", button(a).getText().toString());
        click(button(a));
        // Waiting on the stored status, not the button, ensures the server's reply has been
        // handled before the button is checked.
        waitUntil(() -> pref("DRIVER_STATUS").equals("online"));
        assertEquals("ONLINE", button(a).getText().toString());
        assertTrue(snackbars(a.getWindow().getDecorView()).contains("You are online"));
        click(button(a));
        waitUntil(() -> pref("DRIVER_STATUS").equals("offline"));
        assertEquals("OFFLINE", button(a).getText().toString());
        // After a resume the screen asks again, and the button stays OFFLINE.
        controller.pause().resume();
        waitUntil(() -> mapOf(a) != null);
        assertEquals("OFFLINE", button(a).getText().toString());
    }

    @Test
    public void rejectedFailedOrUnableToggleKeepsTheState() throws Exception {
        login();
        // Driver status and an accepted ride are set directly on the server, so the screen opens
        // showing ONLINE with a ride open.
        new WebClient().getService().driverStatus(token(), "1").execute();
        new WebClient().getService().rideAccept(token(), "" + server.offer(MOBILE)).execute();
        DashBoardActivity a = dashboard();
        waitUntil(() -> button(a).getText().toString().equals("ONLINE"));
        click(button(a));
        // Toggling with a ride open is refused with a toast mentioning the ride. The button keeps
        // ONLINE.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ride"));
        assertEquals("ONLINE", button(a).getText().toString());
        // DRIVER_STATUS is never stored in this test, and the refused toggle leaves it unset, so
        // it reads back as "".
        assertEquals("", pref("DRIVER_STATUS"));

        // With no server answering, the toggle fails with a snackbar containing Try Again, and the
        // button keeps its text.
        System.setProperty("driver.api.url", "http://127.0.0.1:9/");
        click(button(a));
        waitUntil(() -> snackbars(a.getWindow().getDecorView()).contains("Try Again"));
        assertEquals("ONLINE", button(a).getText().toString());

        // With GPS off, and then with no active network, the snackbar is checked right after the
        // click without waiting. Its TURN ON action follows the message.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(button(a));
        assertTrue(snackbars(a.getWindow().getDecorView()).contains("Location service not Available|TURN ON"));
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(button(a));
        assertTrue(snackbars(a.getWindow().getDecorView()).contains("Internet not Available|TURN ON"));
        assertEquals("ONLINE", button(a).getText().toString());
    }

    @Test
    public void tabsBellBadgeCallAndBack() throws Exception {
        login();
        DashBoardActivity a = dashboard();
        // Home and trips are the labels whose colours are checked; the other tabs only need to
        // start their screens.
        TextView home = a.findViewById(R.id.tv_home), trips = a.findViewById(R.id.tv_future);
        click(trips);
        assertEquals(MyTripsActivity.class.getName(), nextIntent().getComponent().getClassName());
        // The trips tab turns white and home black after the tap, and a later resume turns home
        // white again.
        assertEquals(0xFFFFFFFF, trips.getCurrentTextColor());
        assertEquals(0xFF000000, home.getCurrentTextColor());
        click(a.findViewById(R.id.tv_earnings));
        assertEquals(EarningActivity.class.getName(), nextIntent().getComponent().getClassName());
        click(a.findViewById(R.id.tv_profile));
        assertEquals(ProfileActivity.class.getName(), nextIntent().getComponent().getClassName());
        click(a.findViewById(R.id.btn_notification_admin));
        assertEquals(NotificationActivity.class.getName(), nextIntent().getComponent().getClassName());
        View badge = a.findViewById(R.id.noti_badge);
        assertEquals(View.GONE, badge.getVisibility());
        // The bell badge follows the stored new_noti value on resume: "true" shows it and "false"
        // hides it.
        new PreferencesManager(app).setString("new_noti", "true");
        controller.pause().resume();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(0xFFFFFFFF, home.getCurrentTextColor());
        new PreferencesManager(app).setString("new_noti", "false");
        controller.pause().resume();
        assertEquals(View.GONE, badge.getVisibility());
        while (nextIntent() != null) ;
        // With the call permission denied the button starts nothing. Once granted, it starts a
        // direct call intent.
        shadowOf(app).denyPermissions(android.Manifest.permission.CALL_PHONE);
        click(a.findViewById(R.id.btn_call_admin));
        assertNull(nextIntent());
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
        click(a.findViewById(R.id.btn_call_admin));
        Intent call = nextIntent();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+441632960000", call.getDataString());

        // One press, then 2.1 seconds of looper time, then two quick presses. Only the last press
        // finishes the screen, so the first press's window has lapsed within 2.1 seconds and a
        // second press inside a window exits.
        a.onBackPressed();
        idleFor(2100);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** Runs the drawer's slide as frames would (nothing draws here). */
    private static void settle(DrawerLayout drawer) {
        // Twenty steps of 50 ms give one second of looper time, with computeScroll moving the
        // drawer at each step.
        for (int i = 0; i < 20; i++) {
            idleFor(50);
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerOpensItsPages() throws Exception {
        login();
        DashBoardActivity a = dashboard();
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        NavigationView nav = a.findViewById(R.id.nav_view);
        // Menu items and the screens they must start are paired by index.
        int[] items = {R.id.nav_about_us, R.id.nav_contact_us, R.id.nav_dsa, R.id.nav_privacy_policy, R.id.nav_suggestion,
                R.id.nav_good_reason, R.id.nav_faq, R.id.nav_tc, R.id.nav_change_password, R.id.nav_logout};
        Class<?>[] screens = {AboutUsActivity.class, ContactUsActivity.class, DSAActivity.class, PrivacyPolicy.class,
                SuggestionActivity.class, GoodReasonActivity.class, FAQActivity.class, TCActivity.class,
                ChangePasswordActivity.class, LogoutActivity.class};
        for (int i = 0; i < items.length; i++) {
            // The menu button must leave the drawer fully open, and choosing an item must close it
            // again.
            click(a.findViewById(R.id.img_menu));
            settle(drawer);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            nav.getMenu().performIdentifierAction(items[i], 0);
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            Intent intent = nextIntent();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // The last two entries, at indices 8 and 9, only need to start their screens; those
            // screens are not built.
            if (i >= 8) continue;
            android.app.Activity page = Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), intent).setup().get();
            View progress = page.findViewById(R.id.progress);
            // Pages use one of two web view ids.
            WebView web = page.findViewById(R.id.webview) != null ? page.findViewById(R.id.webview) : page.findViewById(R.id.wv_about);
            // The first six pages load an http address and show the progress view only between
            // page start and page finish, driven here by calling the client directly. Pages 6 and
            // 7 only need some content.
            if (i < 6) {
                assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http"));
                WebViewLoading client = (WebViewLoading) shadowOf(web).getWebViewClient();
                client.onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
                assertEquals(View.VISIBLE, progress.getVisibility());
                client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
                assertEquals(View.GONE, progress.getVisibility());
            } else {
                assertTrue(((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildCount() > 0);
            }
            // Back is expected to finish every page.
            page.onBackPressed();
            assertTrue(page.isFinishing());
        }
    }
}
