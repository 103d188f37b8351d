/*
 * End-to-end tests of a trip against the test server: an offer pushed through PushTest.push opens
 * the offer screen, accepting opens the ride screen, and one control button steps through REACHED,
 * START RIDE and END RIDE. Ending the ride opens payment, and payment opens the rating dialog that
 * closes the trip. The server's ride status is read with status(), and the tests expect -4 after
 * acceptance, 1 at pickup, 2 once started and 5 once ended, with 6 for a completed trip and 7 for
 * a cancelled one in the history. send() moves the server's status directly, so the screen and the
 * server can be made to disagree; fix(), inherited, supplies the device location.
 */
package com.dalnotec.driver;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.media.MediaPlayer;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.view.RatingDialog;
import com.dalnotec.driver.view.activity.PassengerRequestActivity;
import com.dalnotec.driver.view.activity.PaymentActivity;
import com.dalnotec.driver.view.activity.RideActivity;
import com.dalnotec.driver.view.activity.TripRejectActivity;
import com.dalnotec.driver.view.model.CurrentStatusModel;
import com.dalnotec.driver.view.model.TripHistoryModel;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RideTest extends AppTest {
    /**
     * Pickup and drop-off fixes; the straight-line distance between them is what the server is
     * expected to report as the trip distance.
     */
    static final double A_LAT = 53.7960, A_LNG = -1.5479, B_LAT = 53.8100, B_LNG = -1.5600;

    @Before
    public void device() {
        // Every media source is given a 1000 ms duration so the offer tone can actually play under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    // ---- helpers ----

    private PassengerRequestActivity offerScreen() throws Exception {
        login();
        PushTest.push("ride_request", null);
        PassengerRequestActivity offer = next(PassengerRequestActivity.class);
        // The offer screen either shows the ride details or, when the server has no offer,
        // finishes; the wait covers both outcomes.
        waitUntil(() -> offer.findViewById(R.id.ll_ride).getVisibility() == View.VISIBLE || offer.isFinishing());
        return offer;
    }

    private RideActivity ride() throws Exception {
        // The server must hold an offer for this driver before the push, or the offer screen finds
        // nothing and closes.
        server.offer(MOBILE);
        PassengerRequestActivity offer = offerScreen();
        offer.findViewById(R.id.btn_accept).performClick();
        waitUntil(offer::isFinishing);
        return next(RideActivity.class);
    }

    private void control(RideActivity ride, String before, String after) {
        assertEquals(before, text(ride, R.id.btn_control));
        ride.findViewById(R.id.btn_control).performClick();
        // The wait also ends if the screen finishes, since the last step leaves the ride screen
        // instead of relabelling the button.
        waitUntil(() -> after.equals(text(ride, R.id.btn_control)) || ride.isFinishing());
    }

    private PaymentActivity ended() throws Exception {
        RideActivity ride = ride();
        fix(A_LAT, A_LNG);
        control(ride, "REACHED", "START RIDE");
        control(ride, "START RIDE", "END RIDE");
        fix(B_LAT, B_LNG);
        // The new fix must be stored before END RIDE is pressed, or the A-to-B leg would be
        // missing from the distance; B_LAT + "" gives "53.81".
        waitUntil(() -> pref("latitude").equals(B_LAT + ""));
        ride.findViewById(R.id.btn_control).performClick();
        waitUntil(ride::isFinishing);
        return next(PaymentActivity.class);
    }

    private CurrentStatusModel.Data status() throws Exception {
        return new WebClient().getService().checkstatus(pref("session_token")).execute().body().getData();
    }

    private void send(int status) throws Exception {
        Map<String, String> p = new HashMap<>();
        // The form mirrors what the ride screen sends; only the status differs, with zero position
        // and distance, and the ride id comes from the stored Trip_id.
        p.put("RideStatusForm[status]", status + "");
        p.put("RideStatusForm[latitude]", "0");
        p.put("RideStatusForm[longitude]", "0");
        p.put("RideStatusForm[ride_id]", pref("Trip_id"));
        p.put("RideStatusForm[distance]", "0");
        assertEquals(200, new WebClient().getService().status(pref("session_token"), p).execute().code());
    }

    private TripHistoryModel.Data.Items history(String trip) throws Exception {
        // Searches the driver's trip history for the given id, returning null when it is not
        // there.
        for (TripHistoryModel.Data.Items item : new WebClient().getService().tripdetails(pref("session_token")).execute().body().getData().getItems())
            if (item.getId().equals(trip)) return item;
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private void assertDashboardNext() {
        Intent i = nextIntent();
        // Maps a missing intent to null so the assertion fails with a message instead of a
        // NullPointerException.
        assertEquals(DashBoardActivity.class.getName(), i == null ? null : i.getComponent().getClassName());
    }

    private void assertRideKeysCleared() {
        // These are the ride keys a finished or abandoned ride must reset to their defaults.
        assertEquals("false", pref("start"));
        assertEquals("false", pref("reached"));
        assertEquals("", pref("Trip_id"));
        assertEquals(0, new PreferencesManager(app).getInt("trip_status"));
        assertEquals("false", pref("engaged"));
        assertEquals("", pref("final_distance"));
        assertEquals("", pref("ctime"));
    }

    // ---- trip request ----

    @Test
    public void offerShowsAndAcceptOpensTheRide() throws Exception {
        int id = server.offer(MOBILE);
        PassengerRequestActivity offer = offerScreen();
        assertEquals("1 City Square, Leeds", text(offer, R.id.tv_passenger_source));
        assertEquals("40 Otley Road, Headingley", text(offer, R.id.tv_passenger_destination));
        assertEquals("7 min", text(offer, R.id.tv_est_time));
        assertEquals("3.3 km", text(offer, R.id.tv_est_dist));
        assertEquals("£ 7.52", text(offer, R.id.tv_est_fare));
        assertEquals("Cash", text(offer, R.id.tv_payment_method));
        assertEquals("ASAP", text(offer, R.id.tv_trip_time));
        assertEquals(id + "", pref("Trip_id"));
        // The offer tone is held in the screen's private field mp, read by reflection.
        MediaPlayer tone = (MediaPlayer) field(offer, "mp");
        assertTrue(tone.isPlaying());
        idleFor(1000);
        assertTrue(text(offer, R.id.timer).matches("00 :2[89]")); // a second of the 30 has run

        offer.findViewById(R.id.btn_accept).performClick();
        waitUntil(offer::isFinishing);
        assertFalse(tone.isPlaying());
        RideActivity ride = next(RideActivity.class);
        CurrentStatusModel.Data now = status();
        assertEquals(id + "", now.getId());
        // Accepting the offer moves the server's ride to -4.
        assertEquals(-4, now.getRide_status());
        assertEquals("1 City Square, Leeds", text(ride, R.id.tv_psource));
        assertEquals("40 Otley Road, Headingley", text(ride, R.id.tv_pdest));
        assertEquals(now.getPassenger().getName(), text(ride, R.id.pname));
    }

    @Test
    public void declineSendsTheChosenReasonAndCloses() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "offers").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // Posts a scheduled offer straight to the server; the form encodes the space as + and
            // the colon as %3A, and the screen shows the preferred time decoded.
            out.write(("mobile=" + MOBILE + "&booking_type=2&preferred_ride_time=2030-01-02+09%3A15").getBytes());
        }
        assertEquals(200, c.getResponseCode());
        PassengerRequestActivity offer = offerScreen();
        assertEquals("2030-01-02 09:15", text(offer, R.id.tv_trip_time));

        offer.findViewById(R.id.btn_reject).performClick();
        idleFor(1000); // the countdown goes on while the reasons are open, the sound stays off
        assertFalse(((MediaPlayer) field(offer, "mp")).isPlaying());
        Dialog reasons = ShadowDialog.getLatestDialog();
        assertEquals("Heavy traffic", text(reasons, R.id.tv_reason_4));
        // Choosing a reason closes the screen and stores the reason's label in reject_msg; the
        // server then drops the offer.
        reasons.findViewById(R.id.tv_reason_4).performClick();
        assertTrue(offer.isFinishing());
        assertEquals("Heavy traffic", pref("reject_msg"));
        waitUntil(this::noOffer);
        assertNull(nextIntent());
    }

    private boolean noOffer() {
        try {
            // No data from newTrip means the server holds no pending offer for this driver.
            return new WebClient().getService().newTrip(pref("session_token")).execute().body().getData() == null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void unansweredOfferIsReportedUnattended() throws Exception {
        server.offer(MOBILE);
        PassengerRequestActivity offer = offerScreen();
        // The offer expires after 30 seconds unanswered; the screen closes, the server drops the
        // offer and the dashboard is started.
        idleFor(30000);
        assertTrue(offer.isFinishing());
        waitUntil(this::noOffer);
        Intent[] started = new Intent[1];
        // The intent is captured through a one-element array because the lambda can only capture
        // effectively final locals.
        waitUntil(() -> (started[0] = nextIntent()) != null);
        assertEquals(DashBoardActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void noOfferGoesBackToDashboard() throws Exception {
        // Without a server offer, the push still opens the offer screen, which closes and returns
        // to the dashboard.
        PassengerRequestActivity offer = offerScreen();
        assertTrue(offer.isFinishing());
        assertDashboardNext();
    }

    // ---- ride ----

    @Test
    public void rideGoesFromReachedToPaymentWithTheServersFares() throws Exception {
        PaymentActivity pay = ended();
        CurrentStatusModel.Data now = status();
        assertEquals(5, now.getRide_status());
        Location a = new Location(""), b = new Location("");
        a.setLatitude(A_LAT);
        a.setLongitude(A_LNG);
        b.setLatitude(B_LAT);
        b.setLongitude(B_LNG);
        // Location.distanceTo gives metres, so dividing by 1000 and formatting to two decimals
        // must match the server's total_distance string; the payment screen then shows each server
        // figure with its unit or currency sign.
        assertEquals(String.format("%.2f", a.distanceTo(b) / 1000), now.getTotal_distance());
        assertEquals("£ " + now.getTotal_fare(), text(pay, R.id.tv_total_fare));
        assertEquals(now.getTotal_distance() + " km", text(pay, R.id.tv_trip_distance));
        assertEquals(now.getTotal_time() + " min", text(pay, R.id.tv_trip_duration));
        assertEquals(now.getWaiting_time() + " min", text(pay, R.id.tv_waiting_time));
        assertEquals("£ " + now.getWaiting_fare(), text(pay, R.id.tv_waiting_fare));
        assertEquals("Cash", text(pay, R.id.tv_payment_mode));
        assertEquals("Cash Collected", text(pay, R.id.btn_payment_complete));
    }

    @Test
    public void cancelSendsReasonAndReturnsToDashboard() throws Exception {
        RideActivity ride = ride();
        String trip = pref("Trip_id");
        fix(A_LAT, A_LNG);
        ride.findViewById(R.id.btn_cancel).performClick();
        // The second cancel reason ends the ride: the keys are cleared, the history marks it 7 and
        // the dashboard follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_reason_2).performClick();
        waitUntil(() -> pref("Trip_id").isEmpty());
        assertRideKeysCleared();
        assertEquals("7", history(trip).getRide_status());
        assertDashboardNext();
    }

    @Test
    public void waitingCountdownResumesAndCancelsWhenItRunsOut() throws Exception {
        RideActivity ride = ride();
        String trip = pref("Trip_id");
        fix(A_LAT, A_LNG);
        control(ride, "REACHED", "START RIDE");
        assertEquals(1, status().getRide_status());
        // REACHED starts a waiting countdown of five minutes; after the idle it has moved down to
        // 4 min, 58 sec.
        assertEquals("5", pref("init_wait_time"));
        assertEquals(View.VISIBLE, ride.findViewById(R.id.ll_stopwatch).getVisibility());
        idleFor(1000);
        assertEquals("4 min, 58 sec", text(ride, R.id.tv_timer));

        // back on screen two minutes after arriving: the countdown goes on from what is left
        new PreferencesManager(app).setString("ctime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                .format(new Date(System.currentTimeMillis() - 120000)));
        ActivityController<RideActivity> again = Robolectric.buildActivity(RideActivity.class, ride.getIntent()).setup();
        idleFor(1000);
        assertTrue(text(again.get(), R.id.tv_timer).startsWith("2 min, "));

        // Running past the end of the waiting time cancels the ride, with the same cleared keys
        // and history status 7 as a manual cancel.
        idleFor(5 * 60000);
        waitUntil(() -> pref("Trip_id").isEmpty());
        assertEquals("7", history(trip).getRide_status());
        assertRideKeysCleared();
    }

    @Test
    public void pausedAtPickupThenStartedLeavesNoCountdownRunning() throws Exception {
        RideActivity ride = ride();
        fix(A_LAT, A_LNG);
        control(ride, "REACHED", "START RIDE");
        // Pause and resume at pickup restart the countdown; the test checks that starting the ride
        // still stops it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(ride);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(ride);
        control(ride, "START RIDE", "END RIDE");
        String shown = text(ride, R.id.tv_timer);
        idleFor(2000); // a countdown still ticking would cancel the ride when it ends
        assertEquals(shown, text(ride, R.id.tv_timer));
    }

    @Test
    public void refusedStepResyncsToWaitingWithoutCancelling() throws Exception {
        RideActivity ride = ride();
        // The server moves to reached behind the screen, and trip_status 2 makes a new screen come
        // back showing END RIDE.
        send(1);
        new PreferencesManager(app).setInt("trip_status", 2); // the screen comes back as started
        RideActivity again = Robolectric.buildActivity(RideActivity.class, ride.getIntent()).setup().get();
        fix(A_LAT, A_LNG);
        // The server refuses END RIDE, and the screen falls back to START RIDE to match the
        // server's status 1 without cancelling.
        control(again, "END RIDE", "START RIDE");
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // no request left in flight
        assertEquals(1, status().getRide_status());
        control(again, "START RIDE", "END RIDE");
        assertEquals(2, status().getRide_status());
    }

    @Test
    public void refusedStepResyncsFromTheServer() throws Exception {
        RideActivity ride = ride();
        // Here the server is already started while the screen shows REACHED; the refused step
        // makes the screen adopt status 2, warn and disable cancel, since cancel is allowed only
        // before the ride starts.
        send(1);
        send(2);
        fix(A_LAT, A_LNG);
        control(ride, "REACHED", "END RIDE");
        assertEquals(2, new PreferencesManager(app).getInt("trip_status"));
        assertEquals("Action failed, Try Again", snackbar(ride));
        assertFalse(ride.findViewById(R.id.btn_cancel).isEnabled());
    }

    @Test
    public void refusedStepAfterTheRideEndedOpensPayment() throws Exception {
        RideActivity ride = ride();
        send(1);
        send(2);
        // With the server already ended, any refused step sends the screen straight to payment
        // with the server's fare.
        send(5);
        fix(A_LAT, A_LNG);
        ride.findViewById(R.id.btn_control).performClick();
        waitUntil(ride::isFinishing);
        PaymentActivity pay = next(PaymentActivity.class);
        assertEquals("£ " + status().getTotal_fare(), text(pay, R.id.tv_total_fare));
    }

    @Test
    public void rideScreenComesBackInTheStoredState() {
        PreferencesManager p = new PreferencesManager(app);
        // The stored trip_status picks the button on open: 1 gives START RIDE, 2 gives END RIDE
        // and -4 gives REACHED, with cancel enabled only before the ride starts.
        p.setInt("trip_status", 1);
        RideActivity reached = Robolectric.buildActivity(RideActivity.class).setup().get();
        assertEquals("START RIDE", text(reached, R.id.btn_control));
        assertTrue(reached.findViewById(R.id.btn_cancel).isEnabled());
        p.setInt("trip_status", 2);
        RideActivity started = Robolectric.buildActivity(RideActivity.class).setup().get();
        assertEquals("END RIDE", text(started, R.id.btn_control));
        assertFalse(started.findViewById(R.id.btn_cancel).isEnabled());
        p.setInt("trip_status", -4);
        assertEquals("REACHED", text(Robolectric.buildActivity(RideActivity.class).setup().get(), R.id.btn_control));
    }

    @Test
    public void noFixCallMapAndHeader() throws Exception {
        RideActivity ride = ride();
        // Without any location fix the step is not sent, and the button stays on REACHED.
        ride.findViewById(R.id.btn_control).performClick();
        assertEquals("Unable to fetch your location, Try Again", snackbar(ride));
        assertEquals("REACHED", text(ride, R.id.btn_control));

        ride.findViewById(R.id.btn_call).performClick();
        Intent call = nextIntent();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + status().getPassenger().getMobile(), call.getDataString());
        // After CALL_PHONE is denied, the call button asks for the permission instead of dialling.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        idleFor(100);
        ride.findViewById(R.id.btn_call).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextIntent().getAction()); // asked for, not dialled
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(ride).getLastRequestedPermission().requestedPermissions[0]);

        idleFor(100);
        ride.findViewById(R.id.btn_map).performClick();
        // Before pickup, navigation targets the pickup point, which is A_LAT and A_LNG printed as
        // doubles; once reached is true it targets the drop-off.
        assertEquals("google.navigation:q=53.796,-1.5479", nextIntent().getDataString());
        new PreferencesManager(app).setString("reached", "true");
        idleFor(100);
        ride.findViewById(R.id.btn_map).performClick();
        assertEquals("google.navigation:q=53.8196,-1.5786", nextIntent().getDataString());

        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(ride.findViewById(R.id.bottom_sheet));
        idleFor(100);
        // Tapping the main layout toggles the bottom sheet between collapsed and expanded; the
        // idles let the sheet settle and let a second click register.
        ride.findViewById(R.id.main_ll).performClick();
        idleFor(1000);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        ride.findViewById(R.id.main_ll).performClick();
        idleFor(1000);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
    }

    @Test
    public void distanceAddsStraightLinesFromTheLastPoint() throws Exception {
        RideActivity ride = ride();
        PreferencesManager p = new PreferencesManager(app);
        // A stored position of "0.0" counts as no baseline yet.
        p.setString("latitude", "0.0");
        p.setString("longitude", "0.0");
        Location a = new Location(""), b = new Location(""), zero = new Location("");
        a.setLatitude(A_LAT);
        a.setLongitude(A_LNG);
        b.setLatitude(B_LAT);
        b.setLongitude(B_LNG);
        zero.setLatitude(A_LAT);
        ride.calculateDistance(a); // no baseline yet: sets it, adds nothing
        assertEquals("0.0", pref("final_distance"));
        ride.calculateDistance(b);
        ride.calculateDistance(zero); // a zero coordinate is no fix
        ride.calculateDistance(a);
        // Trace: a sets the baseline, b adds d(a, b), zero is skipped because its longitude is 0,
        // and a adds d(b, a), so the total is 2 × d in metres, while km_dist holds the same total
        // in kilometres.
        assertEquals(2 * a.distanceTo(b), Double.parseDouble(pref("final_distance")), 0.01);
        assertEquals(2 * a.distanceTo(b) / 1000, (double) field(ride, "km_dist"), 0.00001);
    }

    // ---- payment and rating ----

    @Test
    public void paymentReportsPaidAndTheRatingClosesTheTrip() throws Exception {
        PaymentActivity pay = ended();
        String trip = pref("Trip_id");
        pay.findViewById(R.id.btn_payment_complete).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RatingDialog);
        assertEquals(0, status().getRide_status()); // 6: no current ride any more
        assertEquals("false", pref("engaged"));
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.btn_trip_complete).performClick();
        assertEquals("Please Rate the Passenger", ShadowToast.getTextOfLatestToast());

        // Tapping a label sets its number of stars; Good gives 4.
        rating.findViewById(R.id.tv_cmnt_good).performClick();
        assertEquals(4, (int) ((RatingBar) rating.findViewById(R.id.prating)).getRating());
        rating.findViewById(R.id.btn_trip_complete).performClick();
        waitUntil(pay::isFinishing);
        assertEquals("Ride Completed Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("", pref("Trip_id"));
        Intent dash = nextIntent();
        assertEquals(DashBoardActivity.class.getName(), dash.getComponent().getClassName());
        // The dashboard is told the trip is complete, and the history keeps status 6 with the
        // chosen rating.
        assertEquals("true", dash.getStringExtra("trip_complete"));
        assertEquals("6", history(trip).getRide_status());
        assertEquals("4", history(trip).getRating());
    }

    @Test
    public void paymentModeLabels() {
        // payment_mode 1 is cash and 2 is card, while 0 and 3 show "-"; only cash labels the
        // button Cash Collected.
        String[][] expected = {{"-", "Ride Completed"}, {"Cash", "Cash Collected"}, {"Card", "Ride Completed"}, {"-", "Ride Completed"}};
        for (int mode = 0; mode < 4; mode++) {
            Intent i = new Intent(app, PaymentActivity.class).putExtra("payment_mode", mode);
            PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, i).setup().get();
            assertEquals(expected[mode][0], text(pay, R.id.tv_payment_mode));
            assertEquals(expected[mode][1], text(pay, R.id.btn_payment_complete));
        }
    }

    @Test
    public void starsAndLabelsStayInStep() throws Exception {
        RatingDialog dialog = new RatingDialog(Robolectric.buildActivity(PaymentActivity.class).setup().get());
        RatingBar stars = dialog.findViewById(R.id.prating);
        String[] labels = {"Poor", "bad", "Ok", "Good", "Great"};
        int[] ids = {R.id.tv_cmnt_poor, R.id.tv_cmnt_bad, R.id.tv_cmnt_ok, R.id.tv_cmnt_good, R.id.tv_cmnt_great};
        // Both directions are checked: setting n stars selects label n (the labels keep their
        // exact case), and tapping label n sets n stars.
        for (int n = 1; n <= 5; n++) {
            stars.setRating(n);
            assertEquals(labels[n - 1], field(dialog, "comment"));
            stars.setRating(0);
            dialog.findViewById(ids[n - 1]).performClick();
            assertEquals(n, (int) stars.getRating());
        }
    }

    // ---- trip rejected ----

    @Test
    public void tripRejectedClearsTheRideAndReturns() throws Exception {
        PreferencesManager p = new PreferencesManager(app);
        p.setString("Trip_id", "42");
        p.setString("start", "true");
        p.setString("reached", "true");
        p.setInt("trip_status", 2);
        p.setString("engaged", "true");
        p.setString("final_distance", "120.0");
        // Every ride key is seeded with a non-default value, so the check afterwards proves the
        // rejection push resets each one.
        p.setString("ctime", "2026-01-01T10:00:00Z");
        PushTest.push("Ride Rejected", null);
        TripRejectActivity reject = next(TripRejectActivity.class);
        assertEquals("This ride was rejected.", text(reject, R.id.tv_reject_msg));
        assertRideKeysCleared();
        reject.findViewById(R.id.btn_ok).performClick();
        assertTrue(reject.isFinishing());
        assertDashboardNext();
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField searches only the object's runtime class, so a field declared in a
        // superclass is not found.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
