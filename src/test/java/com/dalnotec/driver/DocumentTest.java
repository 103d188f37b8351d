/*
 * Robolectric tests of the driver document flow, where profile buttons open PickImageDialoge with
 * a "tag" extra, an image is picked from a fake gallery and cropped, an expiry date and card
 * number are entered, and the uploaded result goes back to the profile. Gallery serves whatever
 * file its static field names, so every test sets that field before a pick. phone runs before each
 * test and registers the provider and the png type. upload drives one complete round trip and is
 * shared by two tests, while the others cover permission checks, dialog failures, viewing, and
 * ImageUtils path lookup.
 */
package com.dalnotec.driver;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnotec.driver.rubix.utils.ImageUtils;
import com.dalnotec.driver.view.activity.PickImageDialoge;
import com.dalnotec.driver.view.activity.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;

import static com.dalnotec.driver.ProfileTest.click;
import static com.dalnotec.driver.ProfileTest.loaded;
import static com.dalnotec.driver.ProfileTest.pickAndCrop;
import static com.dalnotec.driver.ProfileTest.png;
import static com.dalnotec.driver.ProfileTest.profile;
import static com.dalnotec.driver.ProfileTest.res;
import static com.dalnotec.driver.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics lets Robolectric decode and draw real bitmaps, which the generated PNG images
 * depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentTest extends AppTest {
    /** A gallery-like provider: serves the picked file, its type and its _data path. */
    public static class Gallery extends ContentProvider {
        /**
         * Shared by query and openFile, so it must name the file a test wants served before any
         * pick reaches the provider.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            if (uri.getPath().endsWith("/1")) c.addRow(new Object[]{file.getPath()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports image/png, whatever file is behind it.
            return "image/png";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the shared file read-only and throws FileNotFoundException if it does not
            // exist.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            // Writes are not supported: nothing is stored or changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * Authority "gallery" matches the registration in phone, and the "/1" ending is the one path
     * query answers with a row.
     */
    static final Uri PICKED = Uri.parse("content://gallery/images/1");

    @Before
    public void phone() {
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        // Adds the png extension mapping so lookups by extension for png files return image/png
        // during the test.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
    }

    /** Clicks a document button on the profile, runs the dialog it opens through pick, crop, expiry, done. */
    PickImageDialoge upload(ActivityController<ProfileActivity> c, int button) throws Exception {
        click(c.get(), button);
        // The intent is kept so it can be replayed into a real PickImageDialoge and later matched
        // in receiveResult.
        Intent start = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        // Pauses the profile, as it would be while another activity is on top, before resuming it
        // at the end.
        c.pause();
        PickImageDialoge d = Robolectric.buildActivity(PickImageDialoge.class, start).setup().get();
        // The picked URI serves this 800 by 600 PNG through Gallery.
        Gallery.file = new File(png(d, 800, 600).getPath());
        pickAndCrop(d, PICKED);
        click(d, R.id.edt_expiry);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        long min = date.getDatePicker().getMinDate();
        // 86400000 ms is one day, so the minimum date must fall within the last 48 hours, up to
        // now.
        assertTrue(min <= System.currentTimeMillis() && min > System.currentTimeMillis() - 2 * 86400000L);
        // DatePicker months are zero-based, so 0 is January and the field reads "2030-1-15"
        // without zero padding.
        date.updateDate(2030, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted date callback before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2030-1-15", text(d, R.id.edt_expiry));
        ((TextView) d.findViewById(R.id.edt_card_number)).setText("AB123456");
        click(d, R.id.btn_done);
        // Done uploads asynchronously, so this polls until the dialog finishes itself.
        waitUntil(d::isFinishing);
        assertEquals("File successfully uploaded", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(d).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        assertTrue(result.getStringExtra(ProfileActivity.KEY_URI).endsWith(".png"));
        // Delivers the dialog's result to the profile as the framework would; resuming afterwards
        // lets the profile refresh its icons.
        shadowOf(c.get()).receiveResult(start, Activity.RESULT_OK, result);
        c.resume();
        return d;
    }

    @Test
    public void driverDocumentIsUploadedAndMarked() throws Exception {
        login();
        ActivityController<ProfileActivity> c = profile();
        ProfileActivity a = c.get();
        // The upload icon is shown before the upload and the done icon afterwards.
        assertEquals(R.drawable.docs_upload, res(a, R.id.img_v5));
        PickImageDialoge d = upload(c, R.id.img_v5);
        assertEquals("v5 document", text(d, R.id.tv_label));
        assertEquals(R.drawable.done_icon, res(a, R.id.img_v5));

        // A freshly built profile still shows the done icon, so the mark does not depend on the
        // first activity's views.
        ProfileActivity again = profile().get();
        assertEquals(R.drawable.done_icon, res(again, R.id.img_v5));
        click(again, R.id.img_v5_view);
        assertEquals("v5 document", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_label)).getText());
    }

    @Test
    public void vehicleDocumentGoesToVehicleRoute() throws Exception {
        login();
        ProfileActivity a = profile().get();
        // Each row holds a button id, the expected "tag" extra, and 1 if the intent must carry
        // "docs_type". Tags repeat, for example "1" for both licence front and PHV, so docs_type
        // is what separates the vehicle routes.
        int[][] routes = {{R.id.img_licence_front, 1, 0}, {R.id.img_licence_back, 2, 0}, {R.id.img_dbs_front, 5, 0},
                {R.id.img_dbs_back, 6, 0}, {R.id.img_mot, 7, 0}, {R.id.img_v5, 8, 0}, {R.id.img_phvd, 10, 0},
                {R.id.img_phv, 1, 1}, {R.id.img_insurance, 2, 1}, {R.id.img_rental, 3, 1}};
        for (int[] r : routes) {
            click(a, r[0]);
            // Taking the next started intent also removes it, so every pass checks only its own
            // click.
            Intent in = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(String.valueOf(r[1]), in.getStringExtra("tag"));
            assertEquals(r[2] == 1, in.hasExtra("docs_type"));
        }

        ActivityController<ProfileActivity> c = profile();
        upload(c, R.id.img_rental);
        ProfileActivity again = profile().get();
        assertEquals(R.drawable.done_icon, res(again, R.id.img_rental));
        // Uploading the rental document marks only that row; v5 keeps the upload icon.
        assertEquals(R.drawable.docs_upload, res(again, R.id.img_v5));
    }

    @Test
    public void missingPermissionsAreRequestedFirst() throws Exception {
        login();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        ProfileActivity a = profile().get();
        for (int id : new int[]{R.id.img_mot, R.id.btn_change_dp}) {
            click(a, id);
            // Drains all started intents: only component-less ones, such as a permission request,
            // are allowed, so the dialog must not have been launched.
            for (IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null; )
                assertNull(r.intent.getComponent());
            // Both the document button and the profile-picture button ask for CAMERA first.
            assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Once CAMERA is granted, the same button launches the pick dialog directly.
        click(a, R.id.img_mot);
        assertEquals(PickImageDialoge.class.getName(),
                shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void pickDialogBranches() throws Exception {
        login();
        // Tag "7" is the MOT route in the routes table above.
        PickImageDialoge d = Robolectric.buildActivity(PickImageDialoge.class,
                new Intent(app, PickImageDialoge.class).putExtra("tag", "7")).setup().get();
        // The dialog starts its pick activity as soon as it is set up.
        Intent pick = shadowOf(d).getNextStartedActivityForResult().intent;
        // A cancelled pick with no data gives a "Try Again" toast and leaves nothing chosen.
        shadowOf(d).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
        // Done with no image chosen shows a snackbar and does not upload.
        click(d, R.id.btn_done);
        assertEquals("Please Choose Document", snackbar(d));

        Gallery.file = new File(png(d, 40, 40).getPath());
        click(d, R.id.btn_change);
        pickAndCrop(d, PICKED);
        // With no active network, done shows a toast and the dialog stays open.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(d, R.id.btn_done);
        assertEquals("Network not available", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isFinishing());
    }

    @Test
    public void viewShowsDocumentOrSaysNotAvailable() throws Exception {
        login();
        ProfileActivity a = profile().get();
        click(a, R.id.img_mot_view);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Mot certificate", ((TextView) dialog.findViewById(R.id.tv_label)).getText());
        assertEquals("2029-08-15", ((TextView) dialog.findViewById(R.id.tv_exp_date)).getText());
        ImageView image = dialog.findViewById(R.id.img_doc);
        // The document image loads asynchronously, so this polls until the ImageView holds
        // something.
        waitUntil(() -> loaded(image) != null);

        click(a, R.id.img_rental_view);
        // The rental document has not been uploaded, so its view button shows a snackbar instead
        // of a dialog.
        assertEquals("Document not available", snackbar(a));
    }

    @Test
    public void imageUtilsResolvesFileAndContentPaths() throws Exception {
        // The file need not exist, because only query reads this path.
        Gallery.file = new File("/sdcard/DCIM/one.png");
        // A bare path with no scheme comes back unchanged, and a file URI returns its path.
        assertEquals("/data/x/Ange0.5.png", ImageUtils.getPath(app, Uri.parse("/data/x/Ange0.5.png")));
        assertEquals("/data/x/a.png", ImageUtils.getPath(app, Uri.parse("file:///data/x/a.png")));
        // A content URI is resolved through the provider's _data column.
        assertEquals("/sdcard/DCIM/one.png", ImageUtils.getPath(app, PICKED));
        assertNull(ImageUtils.getPath(app, Uri.parse("content://gallery/images/2")));
    }
}
