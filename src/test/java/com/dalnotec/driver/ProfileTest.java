/*
 * Robolectric tests for the driver's profile screen and the picture picker that changes the
 * profile photo. They run against the inherited test server and its seed drivers. Each test logs
 * in and opens the profile through profile(), which returns only after the main layout is visible.
 * Views are then read through the small static helpers. The picture tests chain screens by hand:
 * they take a started-for-result intent from the activity's shadow, build the next activity from
 * it, and feed its result code and intent back with receiveResult. RegistrationTest reuses png and
 * pickAndCrop for its document uploads.
 */
package com.dalnotec.driver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.view.activity.EarningActivity;
import com.dalnotec.driver.view.activity.MyTripsActivity;
import com.dalnotec.driver.view.activity.PicImageActivity;
import com.dalnotec.driver.view.activity.ProfileActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics let BitmapFactory and Bitmap.getPixel work on real pixel data, which the picture
 * checks in centre() and the decoded-bounds check rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTest {
    /** Opens the profile as the bottom tabs do (a plain intent) and waits for the load. */
    static ActivityController<ProfileActivity> profile() {
        // setup() takes the activity through create, start and resume, but the profile data comes
        // from the server afterwards, so the visible main layout is the signal that the load has
        // finished.
        ActivityController<ProfileActivity> c = Robolectric.buildActivity(ProfileActivity.class).setup();
        waitUntil(() -> c.get().findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        return c;
    }

    /** Clicks a view and idles the looper, as ButterKnife ignores a second click in the same frame. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static int res(Activity a, int id) {
        // Compares resource ids rather than drawables: the shadow records which R.drawable id the
        // image was inflated from, so tests can match it against done_icon or docs_upload.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Logs in as the second seed driver (Diesel, most documents missing). */
    void loginSecond() throws Exception {
        login();
        PreferencesManager p = new PreferencesManager(app);
        // Logs in a second time straight through the web service and overwrites the session token
        // and mobile that login() stored, so the screen then asks the server for the second
        // driver's profile.
        p.setString("session_token", new WebClient().getService().userLogin("07700900456", "driver456", null, "1")
                .execute().body().getData().getAccess_token());
        p.setString("mobile", "07700900456");
    }

    /** A real PNG in the app's cache dir, as a picker hands back; black, unlike the seed pictures. */
    static Uri png(Activity a, int w, int h) throws Exception {
        File f = new File(a.getCacheDir(), "pick.png");
        // A fresh TYPE_INT_RGB BufferedImage has every pixel 0, which is black; centre() later
        // tells an uploaded picture from the white seed picture by this colour.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
        return Uri.fromFile(f);
    }

    /** Answers the picker that the screen opened on start with the image, then runs the crop it asks for. */
    static void pickAndCrop(Activity a, Uri image) {
        // getNextStartedActivityForResult removes the entry it returns, so the picker intent must
        // be taken before the crop intent that the pick result triggers.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        // UCropActivity runs for real, so the result passed back carries an actual cropped file
        // rather than a hand-made intent.
        UCropActivity u = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(a).receiveResult(crop, shadowOf(u).getResultCode(), shadowOf(u).getResultIntent());
    }

    /** The image Glide put into the view, past its cross-fade and wrappers, or null before it arrives. */
    static GlideBitmapDrawable loaded(ImageView view) {
        Drawable d = view.getDrawable();
        // During Glide's cross-fade the TransitionDrawable holds the placeholder in layer 0 and
        // the target in layer 1; getCurrent then unwraps any drawable that delegates to an inner
        // one.
        if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(1);
        if (d != null) d = d.getCurrent();
        return d instanceof GlideBitmapDrawable ? (GlideBitmapDrawable) d : null;
    }

    /** Centre pixel of the profile picture Glide loaded, or null before it arrives. */
    static Integer centre(Activity a) {
        GlideBitmapDrawable d = loaded(a.findViewById(R.id.img_driver_dp));
        if (d == null) return null;
        android.graphics.Bitmap b = d.getBitmap();
        // Reads the pixel at the bitmap's middle, for example (600, 400) for a 1200 by 800 bitmap,
        // so a small border or scaling does not change the colour seen.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void profileShowsDriverInTabs() throws Exception {
        login();
        ProfileActivity a = profile().get();
        assertEquals("Sam", text(a, R.id.tv_driver_fname));
        assertEquals("Carter", text(a, R.id.tv_driver_lname));
        assertEquals("12 Station Road", text(a, R.id.tv_driver_address1));
        assertEquals("Leeds LS1 4AB", text(a, R.id.tv_driver_address2));
        assertEquals("sam.carter@example.com", text(a, R.id.tv_driver_email));
        assertEquals(MOBILE, text(a, R.id.tv_driver_mobile));
        assertEquals("4.8", text(a, R.id.tv_rating_value));
        assertEquals("YD19 KTX", text(a, R.id.tv_vehicle_number));
        assertEquals("Toyota Prius", text(a, R.id.tv_vehicle_model));
        assertEquals("Saloon", text(a, R.id.tv_vehicle_type));
        assertEquals("Silver", text(a, R.id.tv_vehicle_color));
        assertEquals("Petrol", text(a, R.id.tv_fuel_type));
        assertEquals(R.drawable.done_icon, res(a, R.id.img_mot));
        assertEquals(R.drawable.docs_upload, res(a, R.id.img_v5));
        assertEquals(R.drawable.docs_upload, res(a, R.id.img_rental));
        // Glide loads asynchronously, so the pixel is read only once the bitmap is present; the
        // seed picture is white at its centre.
        waitUntil(() -> centre(a) != null);
        assertEquals(Color.WHITE, (int) centre(a));

        // The personal section is the default; each card click shows its own section and hides the
        // other two, checked here in all three directions.
        assertTrue(shown(a, R.id.ll_personal));
        click(a, R.id.card_vehicle);
        assertTrue(shown(a, R.id.ll_vehicle));
        assertFalse(shown(a, R.id.ll_personal) || shown(a, R.id.ll_documents));
        click(a, R.id.card_document);
        assertTrue(shown(a, R.id.ll_documents));
        assertFalse(shown(a, R.id.ll_personal) || shown(a, R.id.ll_vehicle));
        click(a, R.id.card_personal);
        assertTrue(shown(a, R.id.ll_personal));
        assertFalse(shown(a, R.id.ll_vehicle) || shown(a, R.id.ll_documents));
    }

    @Test
    public void secondDriverShowsDieselAndMissingDocuments() throws Exception {
        loginSecond();
        ActivityController<ProfileActivity> c = profile();
        ProfileActivity a = c.get();
        assertEquals("Priya", text(a, R.id.tv_driver_fname));
        assertEquals("Diesel", text(a, R.id.tv_fuel_type));
        assertEquals(R.drawable.done_icon, res(a, R.id.img_licence_front));
        assertEquals(R.drawable.docs_upload, res(a, R.id.img_licence_back));
        assertEquals(R.drawable.docs_upload, res(a, R.id.img_phv));

        // Reaches into the test server's in-memory driver map by reflection and nulls driver 2's
        // fuel type; pausing and resuming is expected to make the screen fetch again, and the null
        // arrives as empty text.
        Map<String, JsonObject> drivers = ReflectionHelpers.getField(server, "drivers");
        drivers.get("2").getAsJsonObject("vehicle").add("fuel_type", JsonNull.INSTANCE);
        c.pause().resume();
        waitUntil(() -> text(a, R.id.tv_fuel_type).isEmpty());
    }

    @Test
    public void unreachableServerShowsErrorText() throws Exception {
        login();
        // With the server stopped the request fails, so profile() cannot be used: it would wait
        // for a main layout that stays hidden.
        server.stop();
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitUntil(() -> shown(a, R.id.tv_error));
        assertFalse(shown(a, R.id.ll_main));
        assertEquals(a.getString(R.string.error_text), text(a, R.id.tv_error));
    }

    @Test
    public void editAndUpdateAddress() throws Exception {
        login();
        ProfileActivity a = profile().get();
        // Name fields stay disabled until the edit button is pressed; the address fields are set
        // directly without that step.
        assertFalse(a.findViewById(R.id.tv_driver_fname).isEnabled());
        click(a, R.id.btn_edit_name);
        assertTrue(a.findViewById(R.id.tv_driver_fname).isEnabled());
        assertTrue(a.findViewById(R.id.tv_driver_lname).isEnabled());
        ((TextView) a.findViewById(R.id.tv_driver_address1)).setText("3 New Street");
        ((TextView) a.findViewById(R.id.tv_driver_address2)).setText("York YO1 7HH");
        click(a, R.id.update_profile);
        // A successful update finishes the screen, and the snackbar is read from the finishing
        // activity.
        waitUntil(a::isFinishing);
        assertEquals("Updation Successfull", snackbar(a));

        // A new instance loads from the server again, which proves the address change was stored
        // there and not only shown.
        ProfileActivity again = profile().get();
        assertEquals("3 New Street", text(again, R.id.tv_driver_address1));
        assertEquals("York YO1 7HH", text(again, R.id.tv_driver_address2));
    }

    @Test
    public void cancelClosesUnlessNameWasEdited() throws Exception {
        login();
        ProfileActivity a = profile().get();
        // Without any edit, cancel just closes the screen.
        click(a, R.id.btn_cancel);
        assertTrue(a.isFinishing());

        ProfileActivity b = profile().get();
        // After the name edit button is pressed, cancel keeps the screen open and warns instead.
        click(b, R.id.btn_edit_name);
        click(b, R.id.btn_cancel);
        assertFalse(b.isFinishing());
        assertEquals("Changes are UNSAVED", snackbar(b));
    }

    @Test
    public void bottomTabsAndBack() throws Exception {
        login();
        ProfileActivity a = profile().get();
        // Trips and earnings tabs start their screens and finish the profile; home and back only
        // finish it and start nothing.
        click(a, R.id.tv_future);
        assertEquals(MyTripsActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(a.isFinishing());
        ProfileActivity b = profile().get();
        click(b, R.id.tv_myearnings);
        assertEquals(EarningActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(b.isFinishing());
        for (int id : new int[]{R.id.tv_home, R.id.img_back}) {
            ProfileActivity c = profile().get();
            click(c, id);
            assertTrue(c.isFinishing());
            assertNull(nextIntent());
        }
    }

    @Test
    public void pictureIsCroppedUploadedAndShown() throws Exception {
        login();
        ActivityController<ProfileActivity> c = profile();
        ProfileActivity a = c.get();
        click(a, R.id.btn_change_dp);
        // The change-picture button starts PicImageActivity for a result; the profile is paused as
        // it would be under the new screen.
        Intent start = shadowOf(a).getNextStartedActivityForResult().intent;
        c.pause();
        PicImageActivity pic = Robolectric.buildActivity(PicImageActivity.class, start).setup().get();
        // The 1200 by 800 input is expected to be saved at 600 by 400, half of each side.
        pickAndCrop(pic, png(pic, 1200, 800));
        ImageView preview = pic.findViewById(R.id.img_Imageview);
        assertNotNull(preview.getDrawable());
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // The preview's tag holds the path of the saved file; inJustDecodeBounds reads only its
        // size without decoding pixels.
        BitmapFactory.decodeFile(preview.getTag().toString(), o);
        assertEquals(600, o.outWidth);
        assertEquals(400, o.outHeight);

        click(pic, R.id.btn_done);
        waitUntil(pic::isFinishing);
        assertEquals("File successfully uploaded", ShadowToast.getTextOfLatestToast());
        // The picker's result is handed back before the profile resumes and is torn down, so the
        // next profile instance loads the uploaded picture from the server; it is black because
        // png() writes an all-black image.
        shadowOf(a).receiveResult(start, shadowOf(pic).getResultCode(), shadowOf(pic).getResultIntent());
        c.resume();
        c.pause().stop().destroy();

        ProfileActivity again = profile().get();
        waitUntil(() -> centre(again) != null);
        assertEquals(Color.BLACK, (int) centre(again));
    }

    @Test
    public void pictureDoneDoesNothingOfflineOrBeforeACrop() throws Exception {
        login();
        // Built with no intent, which is enough for the picker to open its chooser on start.
        PicImageActivity pic = Robolectric.buildActivity(PicImageActivity.class).setup().get();
        // Done before any crop only prompts for an image.
        click(pic, R.id.btn_done);
        assertEquals("Please Choose An Image", snackbar(pic));
        pickAndCrop(pic, png(pic, 50, 50));
        // With no active network, Done after a valid crop neither uploads nor closes: a second
        // later the screen is still open and no toast has appeared.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(pic, R.id.btn_done);
        idleFor(1000);
        assertFalse(pic.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
