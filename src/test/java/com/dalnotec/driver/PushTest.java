/*
 * Tests how the push handler routes an incoming message by its title: some titles start a screen
 * at once, some post a notification that opens the splash screen, and any other non-empty title
 * counts as an admin notice. push() builds a fresh FCMHandler for every message with the title and
 * optional message as intent extras, and RideTest uses it too to deliver offers and rejections.
 * notices() reads what was posted through the shadow NotificationManager.
 */
package com.dalnotec.driver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dalnotec.driver.rubix.notification.fcm.FCMHandler;
import com.dalnotec.driver.rubix.notification.fcm.FCMIIDService;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.view.activity.LogoutActivity;
import com.dalnotec.driver.view.activity.PassengerRequestActivity;
import com.dalnotec.driver.view.activity.SplashActivity;
import com.dalnotec.driver.view.activity.TripRejectActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {
    static void push(String title, String message) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        if (message != null) intent.putExtra("message", message);
        // Each push runs one start command, with flags 0 and start id 1, on a newly created
        // service.
        Robolectric.buildService(FCMHandler.class, intent).create().startCommand(0, 1);
    }

    private ShadowNotificationManager notices() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void titlesOpenTheirScreens() {
        push("ride_request", null);
        Intent offer = nextIntent();
        assertEquals(PassengerRequestActivity.class.getName(), offer.getComponent().getClassName());
        // The screen is started from a service rather than an activity, and Android needs
        // FLAG_ACTIVITY_NEW_TASK for that.
        assertTrue((offer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        push("contract_expired", "Your contract has expired");
        LogoutActivity logout = next(LogoutActivity.class);
        assertEquals("Your contract has expired", ((TextView) logout.findViewById(R.id.tv_msg)).getText().toString());

        push("ride rejected", null); // case matters: an unknown title is an admin notice
        assertNull(nextIntent());
        assertEquals("true", pref("new_noti"));
        push("Ride Rejected", "x");
        next(TripRejectActivity.class);
    }

    @Test
    public void manualRidesPostNoticesThatOpenTheSplash() {
        push("manual_future_ride", "Trip on Friday 10:00");
        push("manual_ride_request", "ignored");
        assertNull(nextIntent());
        // Manual rides post notifications rather than opening screens, under ids 0 and 111; the
        // assigned notice uses a fixed title, and the text of the second push is not checked.
        Notification future = notices().getNotification(0), assigned = notices().getNotification(111);
        assertEquals("Trip on Friday 10:00", shadowOf(future).getContentText().toString());
        assertEquals("Trip Assigned", shadowOf(assigned).getContentTitle().toString());
        for (Notification n : new Notification[]{future, assigned})
            assertEquals(SplashActivity.class.getName(),
                    shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void adminNoticeSetsBadgeAndOpensDashboardOnlyWhenFree() {
        // An empty title posts nothing and leaves the new_noti flag unset.
        push("", "nothing");
        assertEquals(0, notices().size());
        assertEquals("", pref("new_noti"));

        // While the driver is engaged, an admin notice only sets the badge flag and posts
        // notification 122.
        new PreferencesManager(app).setString("engaged", "true");
        push("Road closure", "Avoid the ring road");
        assertEquals("true", pref("new_noti"));
        assertEquals("You have a new message from Admin", shadowOf(notices().getNotification(122)).getContentText().toString());
        assertNull(nextIntent());

        // Once the driver is free, the same notice opens the dashboard with the noti extra
        // instead.
        new PreferencesManager(app).setString("engaged", "false");
        push("Road closure", "Avoid the ring road");
        Intent dash = nextIntent();
        assertEquals(DashBoardActivity.class.getName(), dash.getComponent().getClassName());
        assertEquals("new_noti", dash.getStringExtra("noti"));
    }

    @Test
    public void tokenRefreshStoresTheTokenLoginSends() {
        // Preferences start without a device token; running the token service stores the current
        // instance id token under device_token.
        assertFalse(pref("device_token").length() > 0);
        Robolectric.buildService(FCMIIDService.class).create().startCommand(0, 1);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), pref("device_token"));
    }
}
