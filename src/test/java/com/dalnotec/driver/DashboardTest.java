package com.dalnotec.driver;

import android.content.Intent;
import android.location.LocationManager;
import android.os.PowerManager;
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
import com.dalnotec.driver.view.WebViewLoading;
import com.dalnotec.driver.view.activity.*;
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
    static {
        System.setProperty("http.agent", "Dalvik/2.1.0"); // the phone's runtime sets it
    }

    private ActivityController<DashBoardActivity> controller;

    private DashBoardActivity dashboard() {
        controller = Robolectric.buildActivity(DashBoardActivity.class).setup();
        return controller.get();
    }

    private Button button(DashBoardActivity a) {
        return a.findViewById(R.id.btn_online);
    }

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
        new PreferencesManager(app).setString("DRIVER_STATUS", "online");
        DashBoardActivity a = dashboard();
        waitUntil(() -> button(a).getText().toString().equals("OFFLINE"));
        waitUntil(() -> mapOf(a) != null);
        View loading = a.findViewById(R.id.loading_layout);
        fix(51.5, -0.12);
        idleFor(1100);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("51.5,-0.12@15.0", camera(a));
        Intent battery = nextIntent();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        fix(51.6, -0.13);
        assertEquals("51.5,-0.12@15.0", camera(a));
        a.findViewById(R.id.fab_my_loc).performClick();
        assertEquals("51.6,-0.13@16.0", camera(a));
    }

    @Test
    public void openRideOrPaymentIsResumed() throws Exception {
        login();
        int ride = server.offer(MOBILE);
        assertEquals(200, new WebClient().getService().rideAccept(token(), "" + ride).execute().code());
        DashBoardActivity a = dashboard();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent i = nextIntent();
        assertEquals(RideActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(-4, i.getIntExtra("tripstatus", 0));
        assertEquals(-4, new PreferencesManager(app).getInt("trip_status"));
        assertEquals("" + ride, pref("Trip_id"));
        System.out.println(i.getExtras());
        step(ride, 1);
        step(ride, 2);
        step(ride, 5);
        controller.pause().resume();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        i = nextIntent();
        assertEquals(PaymentActivity.class.getName(), i.getComponent().getClassName());
        System.out.println(i.getExtras());
    }

    @Test
    public void serverDownShowsRetryWhoseActionAsksAgain() throws Exception {
        login();
        System.setProperty("driver.api.url", "http://127.0.0.1:9/");
        DashBoardActivity a = dashboard();
        waitUntil(() -> snackbar(a) != null);
        TextView action = a.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals("RETRY", action.getText().toString());
        assertNull(field(a, "map"));
        System.setProperty("driver.api.url", server.baseUrl());
        action.performClick();
        waitUntil(() -> mapOf(a) != null);
    }
}
