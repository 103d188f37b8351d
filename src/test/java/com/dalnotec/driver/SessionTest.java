/*
 * Robolectric tests of the session flow: splash routing, the permission gate, login, password
 * reset and change, logout and forced logout, run against the AppTest test server. Tests start
 * activities directly, then follow started screens with next and nextIntent, and use waitUntil
 * wherever a network reply must arrive before the next assertion. Saved session values are read
 * back with pref. Some tests point the driver.api.url system property at another address, so a
 * test that goes on making requests resets it to server.baseUrl first. fromDrawer reaches inner
 * screens the way a driver does, through the dashboard menu.
 */
package com.dalnotec.driver;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.dalnotec.driver.rubix.notification.fcm.FCMHandler;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.view.activity.ChangePasswordActivity;
import com.dalnotec.driver.view.activity.LoginActivity;
import com.dalnotec.driver.view.activity.LogoutActivity;
import com.dalnotec.driver.view.activity.PermissionActivity;
import com.dalnotec.driver.view.activity.SplashActivity;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionTest extends AppTest {
    @Test
    public void startWithoutSessionOpensLogin() {
        // No login has happened here, so splash must route to login.
        Robolectric.buildActivity(SplashActivity.class).setup();
        awaitScreen();
        next(LoginActivity.class);
        // The clock then moves 2100 ms further, and no second screen start may follow the first
        // route.
        idleFor(2100);
        assertNull("a second screen was started", nextIntent());
    }

    @Test
    public void versionCheckAnsweredWithAnErrorStillRoutes() {
        System.setProperty("driver.api.url", server.baseUrl().replace("/api/", "/gone/")); // the server answers 404
        Robolectric.buildActivity(SplashActivity.class).setup();
        awaitScreen();
        next(LoginActivity.class);
    }

    @Test
    public void outdatedVersionShowsUpdateWarningOnly() {
        // Setting the server's current_version to 6 makes this build count as outdated; splash
        // must then show the update warning and start no screen, even after 2100 ms.
        ReflectionHelpers.setField(ReflectionHelpers.getField(server, "seed"), "current_version", 6);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The warning comes only after the version reply arrives, so the test waits for it instead
        // of reading it at once.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        idleFor(2100);
        assertNull(nextIntent());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the click's queued work records the store intent.
        idleFor(1);
        assertEquals("market://details?id=com.dalnotec.driver", nextIntent().getDataString());
    }

    @Test
    public void startRoutesBySessionPermissionsAndGps() throws Exception {
        // With a session, all permissions granted and GPS on, splash goes to the dashboard and
        // starts nothing else.
        login();
        Robolectric.buildActivity(SplashActivity.class).setup();
        awaitScreen();
        assertEquals(DashBoardActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertNull(nextIntent());

        // The three checks build on each other: CALL_PHONE is still denied when GPS is turned off,
        // and splash must open location settings, so GPS wins over the permission route.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        awaitScreen();
        assertEquals(PermissionActivity.class.getName(), nextIntent().getComponent().getClassName());

        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        awaitScreen();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextIntent().getAction());
    }

    @Test
    public void permissionGateAsksThenRoutes() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        // With both permissions denied the gate stays open and routes nowhere.
        ActivityController<PermissionActivity> c = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity gate = c.get();
        assertNull(nextIntent());
        // The allow button must request exactly these two permissions, in this order.
        gate.findViewById(R.id.btn_allow).performClick();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE},
                shadowOf(gate).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        // Granting alone routes nowhere; the gate moves on to login only after a pause and resume.
        c.pause().resume();
        next(LoginActivity.class);
    }

    @Test
    public void loginOpensDashboard() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The spaces around the number must be trimmed, since the saved mobile must equal MOBILE
        // exactly.
        type(login, R.id.edt_username, " " + MOBILE + " ");
        type(login, R.id.edt_password, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        // After a successful login the token, driver id, mobile and distance unit must be saved,
        // with the values the test server returns.
        assertFalse(pref("session_token").isEmpty());
        assertEquals("1", pref("DRIVER_ID"));
        assertEquals(MOBILE, pref("mobile"));
        assertEquals("km", pref("distance_unit"));
        DashBoardActivity dash = next(DashBoardActivity.class);
        // The loading layout must go away once a location arrives; each poll feeds a fix and moves
        // the clock 1100 ms until it is GONE.
        waitUntil(() -> {
            fix(51.5, -0.12);
            idleFor(1100);
            return dash.findViewById(R.id.loading_layout).getVisibility() == View.GONE;
        });
    }

    @Test
    public void loginRejectsEmptyWrongAndOffline() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Empty fields are checked in turn, mobile first, each with its own snackbar, and no
        // request is made.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Enter your mobile number", snackbar(login));
        type(login, R.id.edt_username, MOBILE);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Enter your password", snackbar(login));

        type(login, R.id.edt_password, "wrong");
        // A wrong password brings a toast, clears the password field, keeps the mobile number and
        // opens no screen.
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(login, R.id.edt_password));
        assertEquals(MOBILE, text(login, R.id.edt_username));
        assertNull(nextIntent());

        // With no active network the check fails before any request, so the session token stays
        // empty.
        shadowOf((ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type(login, R.id.edt_password, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("No Internet Connection !", snackbar(login));
        assertEquals("", pref("session_token"));
    }

    @Test
    public void autoStartAskedOnceOnNamedVendors() {
        // MANUFACTURER is swapped by reflection and put back in finally, so later tests see the
        // real value.
        String maker = Build.MANUFACTURER;
        try {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
            Robolectric.buildActivity(LoginActivity.class).setup();
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            // Declining saves autostart_enable as "false"; a second launch must show no new
            // dialog, so the same one is still the latest.
            ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("false", pref("autostart_enable"));
            Robolectric.buildActivity(LoginActivity.class).setup();
            assertSame(ask, ShadowDialog.getLatestDialog());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        }
    }

    @Test
    public void forgotPasswordResetsWithOtp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgot_password).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.edt_mob)).setText("0770090");
        ask.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Mobile Number not Correct", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.edt_mob)).setText(MOBILE);
        ask.findViewById(R.id.btn_confirm).performClick();
        // A valid number closes the dialog once the server accepts it, and the reset screen opens.
        waitUntil(() -> !ask.isShowing());

        ChangePasswordActivity reset = next(ChangePasswordActivity.class);
        // ChangePasswordActivity serves both reset and change; the button reads RESET when
        // resetting and Confirm when changing.
        assertEquals("RESET", text(reset, R.id.btn_confirm));
        type(reset, R.id.edt_new_password, "fresh456");
        type(reset, R.id.edt_confirm_password, "fresh456");
        reset.findViewById(R.id.btn_confirm).performClick();
        // Matching new passwords still need an OTP before any request is sent.
        assertEquals("Enter Your OTP", snackbar(reset));
        type(reset, R.id.edt_otp, "x");
        reset.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        // server.lastOtp gives the code the test server issued for this number, so the third try
        // must succeed.
        type(reset, R.id.edt_otp, server.lastOtp(MOBILE));
        reset.findViewById(R.id.btn_confirm).performClick();
        waitUntil(reset::isFinishing);

        // Logging in with the new password must reach the dashboard, so the reset changed the
        // password on the server.
        LoginActivity again = next(LoginActivity.class);
        type(again, R.id.edt_username, MOBILE);
        type(again, R.id.edt_password, "fresh456");
        again.findViewById(R.id.btn_login).performClick();
        waitUntil(again::isFinishing);
        next(DashBoardActivity.class);
    }

    @Test
    public void changePasswordChecksConfirmationAndCurrent() throws Exception {
        login();
        ChangePasswordActivity change = fromDrawer(R.id.nav_change_password, ChangePasswordActivity.class);
        assertEquals("Confirm", text(change, R.id.btn_confirm));
        change.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Type Your Current Password", snackbar(change));
        type(change, R.id.edt_curr_password, PASSWORD);
        type(change, R.id.edt_new_password, "fresh456");
        type(change, R.id.edt_confirm_password, "fresh457");
        change.findViewById(R.id.btn_confirm).performClick();
        // The mismatch is caught on the device, before the current password is checked with the
        // server.
        assertEquals("Password not match", snackbar(change));

        // The wrong current password is only rejected after a server reply, shown as a toast.
        type(change, R.id.edt_curr_password, "wrong");
        type(change, R.id.edt_confirm_password, "fresh456");
        change.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Current password is wrong", ShadowToast.getTextOfLatestToast());

        type(change, R.id.edt_curr_password, PASSWORD);
        change.findViewById(R.id.btn_confirm).performClick();
        waitUntil(change::isFinishing);
        // A direct login against the service with the new password must return HTTP 200, so the
        // change reached the server.
        assertEquals(200, new WebClient().getService().userLogin(MOBILE, "fresh456", null, "1").execute().code());
    }

    @Test
    public void logoutEndsSessionAndOpensLogin() throws Exception {
        login();
        String token = pref("session_token");
        LogoutActivity out = fromDrawer(R.id.nav_logout, LogoutActivity.class);
        out.findViewById(R.id.btn_logout).performClick();
        waitUntil(out::isFinishing);
        // Logout clears the token and mobile, and checkstatus with the old token must then get
        // 403, so the server ended that session too.
        assertEquals("", pref("session_token"));
        assertEquals("", pref("mobile"));
        assertEquals(403, new WebClient().getService().checkstatus(token).execute().code());
        next(LoginActivity.class);

        // A push titled contract_expired must open the logout screen with its message, even after
        // logout.
        Intent push = new Intent().putExtra("title", "contract_expired").putExtra("message", "Your contract has expired");
        Robolectric.buildService(FCMHandler.class, push).create().startCommand(0, 1);
        LogoutActivity shown = next(LogoutActivity.class);
        assertEquals("Your contract has expired", text(shown, R.id.tv_msg));
    }

    @Test
    public void failedLogoutHidesTheLoadingAndAFinishedScreenSendsNoMore() throws Exception {
        login();
        System.setProperty("driver.api.url", "http://127.0.0.1:1/"); // nothing listens there
        ActivityController<LogoutActivity> c = Robolectric.buildActivity(LogoutActivity.class).setup();
        LogoutActivity out = c.get();
        out.findViewById(R.id.btn_logout).performClick();
        // The failed request must show a snackbar and leave the loading dialog hidden.
        waitUntil(() -> snackbar(out) != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With the address restored, the second click succeeds and the activity finishes.
        System.setProperty("driver.api.url", server.baseUrl());
        out.findViewById(R.id.btn_logout).performClick();
        waitUntil(out::isFinishing);
        // Destroying the finished activity must not bring the loading dialog back.
        c.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void forbiddenAnswerLogsOut() throws Exception {
        login();
        // Ending the session on the server directly means the dashboard's next request is refused;
        // the app must then clear the token, set logout to "true", and show a message whose button
        // leads to login.
        new WebClient().getService().logout(pref("session_token"), MOBILE).execute();
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog msg = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("", pref("session_token"));
        assertEquals("true", pref("logout"));
        msg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        next(LoginActivity.class);
    }

    /** Opens the dashboard's drawer and picks the item, as the driver does. */
    private <T extends Activity> T fromDrawer(int item, Class<T> type) {
        // A new dashboard is built on each call; the item action runs on its navigation menu, and
        // next returns the screen that item starts.
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        dash.findViewById(R.id.img_menu).performClick();
        ((NavigationView) dash.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return next(type);
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Buttons are TextViews too, so this also reads button labels such as RESET.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
