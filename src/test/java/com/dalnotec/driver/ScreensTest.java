/*
 * Robolectric tests that drive single screens, dialogs, the SMS receiver, the trip-location
 * database and the connectivity check, each against an activity or context it builds itself.
 * Activities come from open, which fills in the target class on a caller-made intent so that any
 * extras on it are there when the activity is created. Image assertions go through resId, which
 * first drains the main looper so that work posted there, such as setting a drawable, has run
 * before the resource id is read. The tests rely on the app, server and nextIntent members
 * inherited from AppTest.
 */
package com.dalnotec.driver;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.telephony.GsmAlphabet;
import com.dalnotec.driver.rubix.utils.ConnectionDetector;
import com.dalnotec.driver.view.DocsViewDialog;
import com.dalnotec.driver.view.InfoDialog;
import com.dalnotec.driver.view.MapFullscreenAlert;
import com.dalnotec.driver.view.OddoMeterReading;
import com.dalnotec.driver.view.SmsReceiver;
import com.dalnotec.driver.view.WarningMsg;
import com.dalnotec.driver.view.activity.FullScreenActivity;
import com.dalnotec.driver.view.activity.FutureTripActivity;
import com.dalnotec.driver.view.activity.OtpActivity;
import com.dalnotec.driver.view.activity.TripDetailsList;
import com.dalnotec.driver.view.db.DbHandler;
import com.dalnotec.driver.view.db.DbModels.LatlngTable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTest {
    /**
     * Sets the component on the given intent itself and then runs the activity through setup,
     * which is create, start and resume in Robolectric, so callers pass only an intent and, where
     * needed, its extras.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
    }

    /**
     * Robolectric records the resource a drawable was created from, so this tells a bundled
     * placeholder or fallback image apart from anything else the view might show.
     */
    private static int resId(ImageView view) {
        idle();
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Runs the tasks already queued on the main looper; without this, posted callbacks, click
     * handlers and broadcast deliveries stay pending and assertions see the old state.
     */
    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void screensOpenByIntentAndCloseByBackAndArrow() {
        // Each of the four screens must finish on back; the simple class name is the assertion
        // message, so a failure names the screen.
        for (Class<? extends Activity> type : new Class[]{OtpActivity.class, FullScreenActivity.class, FutureTripActivity.class, TripDetailsList.class}) {
            Activity back = open(type, new Intent());
            back.onBackPressed();
            assertTrue(type.getSimpleName(), back.isFinishing());
        }
        assertNotNull(open(OtpActivity.class, new Intent()).findViewById(R.id.edt_otp1));
        assertNotNull(open(FutureTripActivity.class, new Intent()).findViewById(R.id.future_trip_list));
        // These two screens are checked for an img_back arrow that must finish them the same way
        // back does.
        for (Class<? extends Activity> type : new Class[]{FutureTripActivity.class, TripDetailsList.class}) {
            Activity arrow = open(type, new Intent());
            arrow.findViewById(R.id.img_back).performClick();
            assertTrue(type.getSimpleName(), arrow.isFinishing());
        }
        // The image extra points away from the test server, and the view is still expected to show
        // the bundled staticmap drawable.
        FullScreenActivity full = open(FullScreenActivity.class, new Intent().putExtra("image", "http://example.com/map.png"));
        assertEquals(R.drawable.staticmap, resId(full.findViewById(R.id.img_map_fullscreen)));
    }

    @Test
    public void imageDialogsShowUrlWithPlaceholder() {
        Activity activity = open(TripDetailsList.class, new Intent());
        // The requested file is missing on the test server, so the test expects the map dialog to
        // end up showing default_img_icon.
        new MapFullscreenAlert().showMap(activity, server.baseUrl() + "missing.png");
        Dialog map = ShadowDialog.getLatestDialog();
        assertTrue(map.isShowing());
        assertEquals(R.drawable.default_img_icon, resId(map.findViewById(R.id.img_map_full)));

        // Arguments are expiry text, image URL and label, in that order; this dialog's fallback
        // for a failed image is no_image, not the map dialog's icon.
        new DocsViewDialog().showDialog(activity, "2027-01-31", server.baseUrl() + "missing.png", "Insurance");
        Dialog doc = ShadowDialog.getLatestDialog();
        assertTrue(doc.isShowing());
        assertEquals("Insurance", ((TextView) doc.findViewById(R.id.tv_label)).getText().toString());
        assertEquals("2027-01-31", ((TextView) doc.findViewById(R.id.tv_exp_date)).getText().toString());
        assertEquals(R.drawable.no_image, resId(doc.findViewById(R.id.img_doc)));
        // An empty expiry string hides the expiry view entirely (GONE), rather than showing it
        // blank.
        new DocsViewDialog().showDialog(activity, "", server.baseUrl() + "missing.png", "MOT");
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_exp_date).getVisibility());
    }

    @Test
    public void warningUpdateButtonOpensStorePageAndHideDismisses() {
        Activity activity = open(TripDetailsList.class, new Intent());
        WarningMsg update = new WarningMsg();
        // Type 2 shows the update variant, whose positive button opens the store listing; type 1
        // further down gives a plain note.
        update.Warningmsg(activity, "A new version is available", 2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("A new version is available", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's startActivity only runs once the looper is idled, and only then can
        // nextIntent see it.
        idle();
        Intent store = nextIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dalnotec.driver", store.getDataString());

        // With type 1 the positive button just closes the dialog, so no intent may be recorded.
        new WarningMsg().Warningmsg(activity, "Note", 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(nextIntent());
        // hideLoading is called on the same instance that showed the dialog, and that dialog must
        // then stop showing.
        WarningMsg plain = new WarningMsg();
        plain.Warningmsg(activity, "Note", 1);
        AlertDialog ok = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ok.isShowing());
        plain.hideLoading();
        assertFalse(ok.isShowing());
    }

    /** A GSM SMS-DELIVER PDU from 07700900999 with the given 7-bit text. */
    private static byte[] pdu(String text) throws Exception {
        // The fixed header is copied unchanged, then the text packed by GsmAlphabet is appended
        // after it.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x00, 0x04, 0x0B, (byte) 0x81, 0x70, 0x07, (byte) 0x90, 0x00, (byte) 0x99, (byte) 0xF9, 0x00, 0x00,
                0x62, 0x21, 0x71, 0x21, 0x43, 0x00, 0x00}, 0, 19);
        byte[] body = GsmAlphabet.stringToGsm7BitPacked(text);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    @Test
    public void smsReceiverHandsEachPartToListener() throws Exception {
        List<String> got = new ArrayList<>();
        // The listener is bound statically before any broadcast, and each message body it gets is
        // added to got.
        SmsReceiver.bindListener(got::add);
        // Registering at runtime for the SMS action lets sendBroadcast reach the receiver inside
        // the test.
        app.registerReceiver(new SmsReceiver(), new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu("Your code is 123456"), pdu("Second part")}));
        // After the broadcast is delivered, the two parts must arrive as separate strings in PDU
        // order, not joined into one.
        idle();
        assertEquals(List.of("Your code is 123456", "Second part"), got);
    }

    @Test
    public void dbHandlerStoresReadsAndClearsTripLocations() {
        DbHandler db = new DbHandler(app);
        // The points string is stored as one value; the pipe-separated points are not split into
        // separate rows.
        db.insertTableLatlng("41", "53.7960,-1.5479|53.8000,-1.5500");
        db.insertTableLatlng("41", "53.8196,-1.5786");
        // A new DbHandler reads the rows, so the data must live in the database rather than in the
        // first handler; rows come back in insertion order.
        List<LatlngTable> rows = new DbHandler(app).getData();
        assertEquals(2, rows.size());
        assertEquals("41", rows.get(0).getTrip_id());
        assertEquals("53.7960,-1.5479|53.8000,-1.5500", rows.get(0).getTrip_latlng());
        assertEquals("53.8196,-1.5786", rows.get(1).getTrip_latlng());
        // Inserting again after clearTable must work, with the new trip id read back, so clearing
        // leaves the table usable.
        db.clearTable();
        assertTrue(db.getData().isEmpty());
        db.insertTableLatlng("42", "53.1,-1.1");
        assertEquals("42", db.getData().get(0).getTrip_id());
    }

    @Test
    public void connectionDetectorSeesTheNetworkGo() {
        ConnectionDetector detector = new ConnectionDetector(app);
        // Robolectric starts with a connected network, so the first check must report online.
        assertTrue(detector.isConnectingToInternet());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each network type the manager knows is replaced with a disconnected one, so no connected
        // network is left whichever type the detector looks at.
        for (NetworkInfo info : cm.getAllNetworkInfo())
            shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(detector.isConnectingToInternet());
        // A failed check also shows this toast.
        assertEquals("No Internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hideDialogWithNoDialogShownDoesNothing() {
        // Calling hideDialog on instances that never showed a dialog must not throw, and no dialog
        // may appear.
        new InfoDialog().hideDialog();
        new OddoMeterReading(open(TripDetailsList.class, new Intent())).hideDialog();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
