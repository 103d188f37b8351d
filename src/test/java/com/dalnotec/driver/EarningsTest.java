/*
 * Robolectric tests of EarningActivity's date filters (today, this month, custom range), its paged
 * list with a loading footer, and how it reports failed or refused requests.
 * NotificationActivity's retry is tested too. Expected figures come from calling the same web
 * service directly with the stored session token, so the tests compare against what the server
 * returns rather than fixed values. The helpers list, pick and ms wait for the adapter and lay out
 * rows, drive the date dialogs, and turn a day into the picker's epoch milliseconds.
 */
package com.dalnotec.driver;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.view.dialog.RetryDialog;
import com.dalnotec.driver.server.DriverServer;
import com.dalnotec.driver.view.activity.EarningActivity;
import com.dalnotec.driver.view.activity.MyTripsActivity;
import com.dalnotec.driver.view.activity.NotificationActivity;
import com.dalnotec.driver.view.model.EarningsModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;

import static com.dalnotec.driver.TripsTest.lay;
import static com.dalnotec.driver.TripsTest.text;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EarningsTest extends AppTest {

    /**
     * Logs in first so a session token is stored before the activity is set up.
     */
    private EarningActivity earnings() throws Exception {
        login();
        return Robolectric.buildActivity(EarningActivity.class).setup().get();
    }

    private EarningsModel expected(String type) throws Exception {
        // Fetches page 1 for the given filter type ("today" or "month") with the stored token; the
        // body is what the screen should show.
        return new WebClient().getService().earning_page(pref("session_token"), type, 1).execute().body();
    }

    private static RecyclerView list(EarningActivity a) {
        RecyclerView list = a.findViewById(R.id.list_earnings);
        // The adapter is set only after a response, and laying out afterwards creates the child
        // rows that getChildAt reads.
        waitUntil(() -> list.getAdapter() != null);
        lay(list);
        return list;
    }

    private static void pick(EarningActivity a, int button, LocalDate date) {
        a.findViewById(button).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // LocalDate months run 1 to 12 and DatePicker months run 0 to 11, so March becomes 2.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the date-set callback before the caller checks its effect.
        shadowOf(getMainLooper()).idle();
    }

    private static long ms(LocalDate date) {
        // Midnight of that day in the local zone, in epoch milliseconds, the form compared with
        // the pickers' min and max dates.
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    public void todayThenThisMonth() throws Exception {
        EarningActivity a = earnings();
        EarningsModel today = expected("today");
        waitUntil(() -> list(a).getAdapter().getItemCount() == 3);
        // The total is shown as "£ " plus the parsed double, so "12" appears as "£ 12.0".
        assertEquals("£ " + Double.parseDouble(today.getCommon_data().getTotal_earnings()), text(a, R.id.tv_total_earning));
        assertEquals("3", text(a, R.id.tv_completed_ride));
        EarningsModel.Data.Items first = today.getData().getItems().get(0);
        assertEquals(first.getReference_number(), text(list(a).getChildAt(0), R.id.tv_ref_no));
        assertEquals("£ " + first.getAmount(), text(list(a).getChildAt(0), R.id.tv_amount));
        EarningsModel.Common_data month = expected("month").getCommon_data();
        ((Spinner) a.findViewById(R.id.spinner_date_type)).setSelection(1);
        // The request runs in the background, so this waits until the trip count matches the month
        // figure.
        waitUntil(() -> text(a, R.id.tv_completed_ride).equals(month.getTrips()));
        assertEquals("£ " + Double.parseDouble(month.getTotal_earnings()), text(a, R.id.tv_total_earning));
        a.findViewById(R.id.tv_future).performClick();
        assertEquals(MyTripsActivity.class.getName(), nextIntent().getComponent().getClassName());
        // Opening future trips starts MyTripsActivity and finishes this screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void customRangePagesWithFooter() throws Exception {
        login();
        // Adds five closed rides, bringing the custom range to the 21 completed trips checked
        // below.
        for (int i = 0; i < 5; i++) TripsTest.closeRide(server, pref("session_token"));
        EarningActivity a = earnings();
        waitUntil(() -> list(a).getAdapter() != null);
        ((Spinner) a.findViewById(R.id.spinner_date_type)).setSelection(2);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_custom).getVisibility());
        LocalDate today = LocalDate.now(), start = today.minusDays(100);
        pick(a, R.id.ll_start_date, start);
        // The start picker cannot go beyond today.
        assertEquals(ms(today), ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMaxDate());
        pick(a, R.id.ll_end_date, today);
        DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The end picker is bounded by the chosen start date and today.
        assertEquals(ms(start), end.getDatePicker().getMinDate());
        assertEquals(ms(today), end.getDatePicker().getMaxDate());
        // The start date is shown as day-month-year without zero padding.
        assertEquals(start.getDayOfMonth() + "-" + start.getMonthValue() + "-" + start.getYear(), text(a, R.id.tv_start_date));
        a.findViewById(R.id.btn_go).performClick();
        waitUntil(() -> text(a, R.id.tv_completed_ride).equals("21"));
        RecyclerView list = list(a);
        // The first page holds 10 items.
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling to the end loads page two: 20 items plus a footer of view type 1 at index 20
        // make 21 rows.
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 21);
        assertEquals(1, list.getAdapter().getItemViewType(20));
        lay(list);
        // The next scroll fetches the 21st trip, which takes the footer's place, so the count
        // stays 21 and index 20 becomes an item of type 0.
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemViewType(20) == 0);
        assertEquals(21, list.getAdapter().getItemCount());
        // Pressing Go again reloads from the first page of 10, and paging works again from there.
        a.findViewById(R.id.btn_go).performClick();
        waitUntil(() -> list(a).getAdapter().getItemCount() == 10);
        list(a).scrollBy(0, 100000);
        waitUntil(() -> list(a).getAdapter().getItemCount() == 21);
    }

    @Test
    public void nextPageRefusedOrFailedSaysSoAndLoadsOnNextScroll() throws Exception {
        login();
        // Eight extra rides make sure there is a page beyond the first 10.
        for (int i = 0; i < 8; i++) TripsTest.closeRide(server, pref("session_token"));
        EarningActivity a = earnings();
        waitUntil(() -> list(a).getAdapter().getItemCount() == 10);
        RecyclerView list = list(a);
        String token = pref("session_token");
        // With a bad token the server refuses the next page and the error snackbar appears.
        new PreferencesManager(app).setString("session_token", "ended");
        list.scrollBy(0, 100000);
        waitUntil(() -> a.getString(R.string.error_text).equals(snackbar(a)));
        // After five seconds the snackbar is gone.
        idleFor(5000);
        assertNull(snackbar(a));
        new PreferencesManager(app).setString("session_token", token);
        // A failed connection shows the same error text as a refused request.
        System.setProperty("driver.api.url", "http://127.0.0.1:1/"); // nothing listens there
        // Scrolling back up and down again triggers another attempt at the same page.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        waitUntil(() -> a.getString(R.string.error_text).equals(snackbar(a)));
        System.setProperty("driver.api.url", server.baseUrl());
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        // With the server restored, the list grows past the first page's ten rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void customRangeNeedsBothDates() throws Exception {
        EarningActivity a = earnings();
        ((Spinner) a.findViewById(R.id.spinner_date_type)).setSelection(2);
        shadowOf(getMainLooper()).idle();
        // Choosing an end date before a start date is refused with a snackbar.
        a.findViewById(R.id.ll_end_date).performClick();
        assertEquals("Please choose a start date", snackbar(a));
        a.findViewById(R.id.btn_go).performClick();
        assertEquals(a.getString(R.string.choose_dates), snackbar(a));
        // A start date alone is still not enough for Go.
        pick(a, R.id.ll_start_date, LocalDate.now());
        a.findViewById(R.id.btn_go).performClick();
        assertEquals(a.getString(R.string.choose_dates), snackbar(a));
    }

    @Test
    public void emptyRangeAndErrorTexts() throws Exception {
        EarningActivity a = earnings();
        Spinner spinner = a.findViewById(R.id.spinner_date_type);
        spinner.setSelection(2);
        shadowOf(getMainLooper()).idle();
        LocalDate day = LocalDate.now().minusDays(200);
        pick(a, R.id.ll_start_date, day);
        // A single day with no rides shows the info text and a count of 0.
        pick(a, R.id.ll_end_date, day);
        a.findViewById(R.id.btn_go).performClick();
        waitUntil(() -> a.findViewById(R.id.tv_info).getVisibility() == View.VISIBLE);
        assertEquals("0", text(a, R.id.tv_completed_ride));
        // With the server stopped, the next request fails: the error text shows and the list is
        // hidden.
        server.stop();
        spinner.setSelection(0);
        idleFor(100); // the spinner reports the choice again a frame later: both requests are out before the wait
        waitUntil(() -> a.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.list_earnings).getVisibility() == View.GONE);
        assertEquals(a.getString(R.string.error_text), text(a, R.id.tv_error));
    }

    @Test
    public void notificationsErrorThenRetryReloads() throws Exception {
        login();
        // "new_noti" is "true" before the screen opens and is expected to be "false" after a
        // successful load.
        new PreferencesManager(app).setString("new_noti", "true");
        server.stop();
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // The failed load opens a RetryDialog while the error text shows and the list stays
        // hidden.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RetryDialog);
        assertEquals(a.getString(R.string.error_text), text(a, R.id.tv_error));
        ListView list = a.findViewById(R.id.listview_notification);
        assertEquals(View.GONE, list.getVisibility());
        // Port 0 starts the server on a free port, so the API URL property is pointed at it and
        // login runs again against this new server.
        server = DriverServer.start(0);
        System.setProperty("driver.api.url", server.baseUrl());
        login();
        // Retry reloads the list. The server returns four notifications, with "Road works" first
        // and "Welcome" last.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_retry).performClick();
        waitUntil(() -> list.getAdapter() != null);
        assertEquals("false", pref("new_noti"));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_error).getVisibility());
        assertEquals(4, list.getAdapter().getCount());
        lay(list);
        assertEquals("Road works", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("Welcome", text(list.getChildAt(3), R.id.tv_title));
    }
}
