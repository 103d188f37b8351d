/*
 * Robolectric tests of the location components. NoLocationActivity blocks back and stays open
 * until GPS is on. ForegroundService runs in the foreground, sends fixes with a bearing to the
 * server, replaces its timer when started again, and releases its wake lock on destroy; while
 * logged in it also schedules an alarm that starts it again. LocationUpdateService stops itself
 * only under the conditions traced below, and a boot broadcast starts ForegroundService.
 */
package com.dalnotec.driver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.view.Constants;
import com.dalnotec.driver.view.Receiver.AlarmManagerReceiver;
import com.dalnotec.driver.view.Service.ForegroundService;
import com.dalnotec.driver.view.activity.NoLocationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;
import java.util.TimerTask;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LocationTest extends AppTest {
    private void gps(boolean on) {
        // Switches the GPS provider on the shadow LocationManager, which the screens and services
        // read.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    @Test
    public void noLocationScreenStaysUntilGpsIsOn() {
        gps(false);
        ActivityController<NoLocationActivity> c = Robolectric.buildActivity(NoLocationActivity.class).setup();
        NoLocationActivity a = c.get();
        // Back is ignored while GPS is off.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.findViewById(R.id.btn_on_gps).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The button opens the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextIntent().getAction());
        gps(true);
        // Pausing and resuming makes the screen check GPS again; with GPS on, it finishes.
        c.pause().resume();
        assertTrue(a.isFinishing());
    }

    @Test
    public void foregroundServiceReportsFixesAndRestarts() throws Exception {
        login();
        ServiceController<ForegroundService> c = Robolectric.buildService(ForegroundService.class).create().startCommand(0, 1);
        ForegroundService s = c.get();
        Timer[] first = new Timer[1];
        try {
            Notification n = shadowOf(s).getLastForegroundNotification();
            assertNotNull(n);
            // The foreground notification uses the app's channel, and that channel is registered
            // with the NotificationManager.
            assertEquals(Constants.NOTIFICATION_CHANNEL_ID, n.getChannelId());
            assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                    .getNotificationChannel(Constants.NOTIFICATION_CHANNEL_ID));
            shadowOf(Looper.getMainLooper()).idle();
            fix(51.5, -0.12);
            waitUntil(() -> server.lastLocation(MOBILE) != null);
            // The server receives latitude, longitude and a bearing, which is 0 for the first fix.
            assertArrayEquals(new double[]{51.5, -0.12, 0}, server.lastLocation(MOBILE), 1e-9);
            // The latest latitude is also stored as "bear_lat", along with a "frequency" of
            // "5000".
            waitUntil(() -> pref("bear_lat").equals("51.5"));
            assertEquals("5000", pref("frequency"));
            fix(51.5, -0.2);
            // The current timer is read by reflection before the second start so that it can be
            // shown cancelled later.
            first[0] = ReflectionHelpers.getField(s, "timer");
            c.startCommand(0, 2);
            waitUntil(() -> server.lastLocation(MOBILE)[1] == -0.2);
            // The third value is the bearing sent with the second fix, asserted as 90 within 0.1.
            assertEquals(90, server.lastLocation(MOBILE)[2], 0.1);
        } finally {
            // Destroyed in finally so the service is torn down even when an assertion fails.
            c.destroy();
        }
        // Destroy releases the wake lock.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertThrows(IllegalStateException.class, () -> first[0].schedule(new TimerTask() {
            public void run() {
            }
        }, 0)); // the second start cancelled the first start's timer
        // Destroyed while logged in, the service schedules a restart alarm; firing it starts
        // ForegroundService.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull(alarm);
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void locationUpdateServiceStopsOnceLoggedOutOrTornDown() throws Exception {
        login();
        ServiceController<LocationUpdateService> c = Robolectric.buildService(LocationUpdateService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        fix(51.5, -0.12);
        assertFalse(shadowOf(c.get()).isStoppedBySelf());
        // The "stopservice" extra on this start keeps the service running when a fix arrives after
        // logout.
        c.withIntent(new Intent(app, LocationUpdateService.class).putExtra("stopservice", true)).startCommand(0, 2);
        new PreferencesManager(app).setString("session_token", "");
        fix(51.6, -0.12);
        assertFalse(shadowOf(c.get()).isStoppedBySelf());
        // Started again without the extra, the service stops itself on the next fix while the
        // session token is empty.
        c.withIntent(new Intent(app, LocationUpdateService.class)).startCommand(0, 3);
        shadowOf(Looper.getMainLooper()).idle();
        fix(51.7, -0.12);
        assertTrue(shadowOf(c.get()).isStoppedBySelf());
    }

    @Test
    public void restartIsScheduledOnlyWhileLoggedInAndBootStartsTheService() {
        // Logged out, destroying the service schedules no restart alarm.
        new PreferencesManager(app).setString("logout", "true");
        Robolectric.buildService(ForegroundService.class).create().startCommand(0, 1).destroy();
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        // The boot broadcast still starts ForegroundService.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
