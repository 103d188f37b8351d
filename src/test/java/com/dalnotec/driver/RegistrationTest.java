/*
 * Drives the three-step registration wizard, a ViewPager of three fragments whose steps are
 * checked one at a time and reported by toast. Values gather in the activity's RegisterDataModel,
 * and three radio buttons mark progress. open() waits until the pager has built the second page;
 * step() then finds a fragment by class among those that currently have a view. Step three's
 * document buttons each open PickImageDialoge, reusing ProfileTest's png and pickAndCrop to supply
 * a real cropped image.
 */
package com.dalnotec.driver;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalnotec.driver.view.activity.PickImageDialoge;
import com.dalnotec.driver.view.activity.RegistrationActivity;
import com.dalnotec.driver.view.activity.TCActivity;
import com.dalnotec.driver.view.fragment.Register1Fragment;
import com.dalnotec.driver.view.fragment.Register2Fragment;
import com.dalnotec.driver.view.fragment.Register3Fragment;
import com.dalnotec.driver.view.model.RegisterDataModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.dalnotec.driver.ProfileTest.pickAndCrop;
import static com.dalnotec.driver.ProfileTest.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistrationTest extends AppTest {
    private RegistrationActivity activity;

    private RegistrationActivity open() {
        activity = Robolectric.buildActivity(RegistrationActivity.class, new Intent(app, RegistrationActivity.class)).setup().get();
        // The pager builds the neighbouring page after the first layout, so the test waits for
        // Register2Fragment's view before any step is used.
        waitUntil(() -> step(Register2Fragment.class) != null);
        return activity;
    }

    private <T extends Fragment> T step(Class<T> type) {
        // Fragments without a view are skipped, so a page that is not yet built reads as absent
        // rather than failing in view().
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
    }

    private View view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private void type(Fragment fragment, int id, String text) {
        ((TextView) view(fragment, id)).setText(text);
    }

    /** Clicks a view and returns the latest toast (ButterKnife drops a click until the looper runs). */
    private String click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String field(RegisterDataModel model, String name) throws Exception {
        // Reads a private String field by name, for model values the test checks without going
        // through the model's own accessors.
        java.lang.reflect.Field f = RegisterDataModel.class.getDeclaredField(name);
        f.setAccessible(true);
        return (String) f.get(model);
    }

    private boolean[] radios() {
        // The three radios mark wizard progress: one per step reached.
        return new boolean[]{((RadioButton) activity.findViewById(R.id.radio1)).isChecked(),
                ((RadioButton) activity.findViewById(R.id.radio2)).isChecked(),
                ((RadioButton) activity.findViewById(R.id.radio3)).isChecked()};
    }

    private void fillStep1(Fragment s1) {
        type(s1, R.id.edt_fname, "Ann");
        type(s1, R.id.edt_lname, "Lee");
        type(s1, R.id.edt_email, "ann@example.com");
        type(s1, R.id.edt_phone, "07700900999");
        ((Spinner) view(s1, R.id.spinner_state)).setSelection(1);
        type(s1, R.id.edt_city, "Leeds");
        type(s1, R.id.edt_password, "secret1");
        type(s1, R.id.edt_confirm_password, "secret1");
        ((CheckBox) view(s1, R.id.cbx_agree)).setChecked(true);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wizardRunsThroughItsThreeSteps() throws Exception {
        open();
        ViewPager pager = activity.findViewById(R.id.pager);
        Register1Fragment s1 = step(Register1Fragment.class);
        fillStep1(s1);
        click(view(s1, R.id.btn_register));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Ann", activity.getData_model().getFname());
        // The state is stored as the spinner's label, while step two stores the cab type and model
        // as position numbers such as "2" and "4".
        assertEquals("England", field(activity.getData_model(), "state"));
        assertEquals("secret1", field(activity.getData_model(), "password"));
        // After step one only the first two radios are checked; the third follows once step two
        // passes.
        assertTrue(radios()[0] && radios()[1] && !radios()[2]);

        Register2Fragment s2 = step(Register2Fragment.class);
        assertEquals("Welcome Ann, your registration is almost complete", ((TextView) view(s2, R.id.tv_welcome)).getText().toString());
        Spinner cabType = (Spinner) view(s2, R.id.spinner_cab_type), cabModel = (Spinner) view(s2, R.id.spinner_cab_model);
        assertEquals("Select Cab Type", cabType.getItemAtPosition(0));
        assertEquals("Saloon", cabType.getItemAtPosition(1));
        assertEquals("Mercedes E-Class", cabModel.getItemAtPosition(4));
        type(s2, R.id.edt_year, "2019");
        cabType.setSelection(2);
        cabModel.setSelection(4);
        type(s2, R.id.edt_color, "Black");
        type(s2, R.id.edt_licence_plate, "AB19 XYZ");
        type(s2, R.id.edt_licence_number, "LEE123");
        click(view(s2, R.id.btn_register));
        // Page three is built only after the pager moves, so the test waits for its view before
        // reading it.
        waitUntil(() -> step(Register3Fragment.class) != null);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("2", field(activity.getData_model(), "cab_type"));
        assertEquals("4", field(activity.getData_model(), "cab_model"));
        assertEquals("AB19 XYZ", field(activity.getData_model(), "licence_plate"));
        assertTrue(radios()[2]);

        Register3Fragment s3 = step(Register3Fragment.class);
        int[] buttons = {R.id.btn_photo, R.id.btn_lfront, R.id.btn_lback, R.id.btn_insurance};
        String[] tags = {"Driver[picture]", "Driver[license1]", "Driver[license2]", "Driver[insurance]"};
        String[] missing = {"Upload Your Photo", "Upload Licence front side", "Upload Licence back side", "Upload Insurance"};
        // Each pass expects isValid to fail and name the next missing document, in the order
        // photo, licence front, licence back, insurance, then uploads that document. The button's
        // tag extra tells the dialog which form field it fills, and a right-hand compound drawable
        // (index 2 of left, top, right, bottom) marks the button as done.
        for (int i = 0; i < 4; i++) {
            assertFalse(s3.isValid());
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
            click(view(s3, buttons[i]));
            Intent pick = nextIntent();
            assertEquals(tags[i], pick.getStringExtra("tag"));
            PickImageDialoge d = Robolectric.buildActivity(PickImageDialoge.class, pick).setup().get();
            pickAndCrop(d, png(d, 40, 40));
            click(d.findViewById(R.id.btn_done));
            assertTrue(d.isFinishing());
            // The dialog's result carries the saved image's path as file_name, and that file must
            // exist on disk.
            assertTrue(new File(shadowOf(d).getResultIntent().getStringExtra("file_name")).isFile());
            shadowOf(activity).receiveResult(pick, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
            assertNotNull(((TextView) view(s3, buttons[i])).getCompoundDrawables()[2]);
        }
        assertTrue(s3.isValid());

        // The back arrow closes the whole wizard.
        click(activity.findViewById(R.id.img_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void termsLinkOpensTermsPage() {
        open();
        click(view(step(Register1Fragment.class), R.id.tv_terms_conditons));
        assertNotNull(next(TCActivity.class));
    }

    @Test
    public void stepOneNamesEachMissingOrMismatchedField() {
        open();
        Register1Fragment s1 = step(Register1Fragment.class);
        View register = view(s1, R.id.btn_register);
        // Only the first failing check is reported, so the fields are fixed one at a time and each
        // click names the next problem.
        assertEquals("Enter First Name", click(register));
        fillStep1(s1);
        type(s1, R.id.edt_phone, "");
        assertEquals("Enter Phone Number", click(register));
        type(s1, R.id.edt_phone, "07700900999");
        ((Spinner) view(s1, R.id.spinner_state)).setSelection(0);
        assertEquals("Choose your State", click(register));
        ((Spinner) view(s1, R.id.spinner_state)).setSelection(4);
        // An empty referral code does not block the step; only the password mismatch is reported.
        type(s1, R.id.edt_referel_code, "");
        type(s1, R.id.edt_confirm_password, "secret2");
        assertEquals("Passwords do not match", click(register));
        type(s1, R.id.edt_confirm_password, "secret1");
        ((CheckBox) view(s1, R.id.cbx_agree)).setChecked(false);
        assertEquals("Accept the Terms and Conditions", click(register));
        // None of the failures advances the pager or checks the second radio.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(radios()[0] && !radios()[1]);
    }

    @Test
    public void stepTwoNeedsYearAndBothChoices() {
        open();
        Register2Fragment s2 = step(Register2Fragment.class);
        View register = view(s2, R.id.btn_register);
        // Step two validates on its own page with the same first-failure rule, checking the year,
        // both spinners' non-prompt choices and then the colour.
        assertEquals("Enter Year", click(register));
        type(s2, R.id.edt_year, "2019");
        assertEquals("Choose your Cab Type", click(register));
        ((Spinner) view(s2, R.id.spinner_cab_type)).setSelection(1);
        assertEquals("Choose your Cab Model", click(register));
        ((Spinner) view(s2, R.id.spinner_cab_model)).setSelection(1);
        assertEquals("Enter Color", click(register));
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
    }
}
