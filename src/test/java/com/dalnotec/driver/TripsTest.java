/*
 * Robolectric tests of the driver's trip history screen against a test server. Each test logs in,
 * builds MyTripsActivity and works its Past and Upcoming pages: tab and pager sync, paging of the
 * past list, the two detail screens, and the error and empty states. Lists fill asynchronously, so
 * helpers wait for an adapter or an item count and then force a fixed layout before rows are read
 * or clicked. The controller field keeps the activity built by trips(), so a test can pause and
 * resume it to reload the upcoming list. The service client is also called directly, both to check
 * server state after a UI action and to set that state up beforehand.
 */
package com.dalnotec.driver;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.server.DriverServer;
import com.dalnotec.driver.view.activity.EarningActivity;
import com.dalnotec.driver.view.activity.FutureTripDetailsActivity;
import com.dalnotec.driver.view.activity.MyTripsActivity;
import com.dalnotec.driver.view.activity.RideActivity;
import com.dalnotec.driver.view.activity.TripDetailsActivity;
import com.dalnotec.driver.view.fragment.PastFragment;
import com.dalnotec.driver.view.fragment.UpcomingFragment;
import com.dalnotec.driver.view.model.TripHistoryModel;
import com.dalnotec.driver.view.model.UpcomingModel;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TripsTest extends AppTest {
    private ActivityController<MyTripsActivity> controller;

    private MyTripsActivity trips() throws Exception {
        login();
        // setup() runs the activity through create, start and resume. The controller is kept so
        // later pause().resume() calls act on this same activity.
        controller = Robolectric.buildActivity(MyTripsActivity.class).setup();
        return controller.get();
    }

    /**
     * Returns the root view of the first attached fragment of the given type. It fails with an
     * AssertionError, rather than a null view, when the pager has not added that page.
     */
    private static View page(MyTripsActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the decor view, so any TextView in the activity's window can be found. A view
     * with this id that is not a TextView fails with a ClassCastException.
     */
    static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Without an exact measure and layout, RecyclerView and ListView create no row views, and
     * getChildAt returns null for the rows the tests read and click. The box is a fixed 480 by 800
     * pixels.
     */
    static void lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    private String token() {
        return pref("session_token");
    }

    private List<UpcomingModel.Data> upcoming() throws Exception {
        // Asks the server directly, bypassing the UI. execute() is synchronous, so the list
        // reflects server state at the moment of the call.
        return new WebClient().getService().fut_trips(token()).execute().body().getData();
    }

    /** A passenger's booking driven to closed through the server, as the ride screens do. */
    static void closeRide(DriverServer server, String token) throws Exception {
        // The id returned by offer is used both to accept the ride and as ride_id for every status
        // update that follows.
        String id = String.valueOf(server.offer(MOBILE));
        new WebClient().getService().rideAccept(token, id).execute();
        // Statuses are sent in this order. Each request must return HTTP 200, or the test that
        // called closeRide fails at that step.
        for (String status : new String[]{"1", "2", "5", "6"}) {
            Map<String, String> map = new HashMap<>();
            map.put("RideStatusForm[status]", status);
            map.put("RideStatusForm[latitude]", "53.79");
            map.put("RideStatusForm[longitude]", "-1.54");
            map.put("RideStatusForm[ride_id]", id);
            map.put("RideStatusForm[distance]", "3.0");
            assertEquals(200, new WebClient().getService().status(token, map).execute().code());
        }
    }

    private RecyclerView pastList(MyTripsActivity a) {
        final RecyclerView list = page(a, PastFragment.class).findViewById(R.id.trip_details_list);
        // The adapter is set only once the first page has arrived.
        waitUntil(() -> list.getAdapter() != null);
        lay(list);
        return list;
    }

    /**
     * A scroll far past the end reaches the bottom and triggers the next page load. The test waits
     * for the exact item count, then lays out again so the new rows have views.
     */
    private static void scrollToEnd(final RecyclerView list, int count) {
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == count);
        lay(list);
    }

    private ListView upcomingList(MyTripsActivity a) {
        final ListView list = page(a, UpcomingFragment.class).findViewById(R.id.future_trip_list);
        waitUntil(() -> list.getAdapter() != null);
        lay(list);
        return list;
    }

    private FutureTripDetailsActivity openUpcoming(MyTripsActivity a, int row) {
        // row must be one of the rows the fixed layout created.
        upcomingList(a).getChildAt(row).performClick();
        return next(FutureTripDetailsActivity.class);
    }

    @Test
    public void myTripsTabsAndBottomBar() throws Exception {
        MyTripsActivity a = trips();
        TabLayout tab = a.findViewById(R.id.tab);
        ViewPager pager = a.findViewById(R.id.pager);
        assertEquals("Past", tab.getTabAt(0).getText());
        assertEquals("Upcoming", tab.getTabAt(1).getText());
        tab.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tab.getSelectedTabPosition());
        a.findViewById(R.id.tv_myearnings).performClick();
        // Opening earnings both starts EarningActivity and finishes this activity.
        assertEquals(EarningActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // A fresh instance is needed to test the back button, because a is already finishing.
        MyTripsActivity b = Robolectric.buildActivity(MyTripsActivity.class).setup().get();
        b.findViewById(R.id.img_back).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void pastTripsPageAndOpenDetails() throws Exception {
        MyTripsActivity a = trips();
        RecyclerView list = pastList(a);
        // The first page holds 10 trips. One scroll to the end brings the count to 16; a further
        // scroll and 500 ms of idling leave it at 16, so no third page is loaded.
        assertEquals(10, list.getAdapter().getItemCount());
        scrollToEnd(list, 16);
        list.scrollBy(0, 100000);
        idleFor(500);
        assertEquals(16, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        lay(list);
        // The name is read before the click so it can be compared on the details screen.
        String name = text(list.getChildAt(0), R.id.tv_passenger_name);
        list.getChildAt(0).performClick();
        TripDetailsActivity d = next(TripDetailsActivity.class);
        // The details screen gets the clicked item as a Serializable extra. Each displayed text is
        // rebuilt from it: fares take a "£ " prefix, payment type "1" shows as Cash and any other
        // value as Card, and travel time is parsed as a double, so "12" shows as "12.0 min".
        TripHistoryModel.Data.Items item = (TripHistoryModel.Data.Items) d.getIntent().getSerializableExtra("items");
        assertEquals(name, text(d, R.id.tv_passenger_name));
        assertEquals("£ " + item.getTotal_fare(), text(d, R.id.tv_total_fare));
        assertEquals("£ " + item.getTotal_fare(), text(d, R.id.tv_sub_total));
        assertEquals(item.getDistance() + " km", text(d, R.id.tv_trip_distance));
        assertEquals(item.getRating(), text(d, R.id.tv_rating_value));
        assertEquals(item.getPayment_type().equals("1") ? "Cash" : "Card", text(d, R.id.tv_payment_method));
        assertEquals(item.getStart_time(), text(d, R.id.tv_start_time));
        assertEquals(Double.parseDouble(item.getTravel_time()) + " min", text(d, R.id.tv_trip_duration));
        // The image URL is the image_url extra followed by the item's picture path, and the server
        // must answer it with 200.
        String picture = d.getIntent().getStringExtra("image_url") + item.getPicture();
        assertEquals(200, ((HttpURLConnection) new URL(picture).openConnection()).getResponseCode());
    }

    @Test
    public void pastTripsFooterWhileMorePagesRemain() throws Exception {
        login();
        // Five more closed rides raise the total from 16 to 21, so a third page exists.
        for (int i = 0; i < 5; i++) closeRide(server, token());
        MyTripsActivity a = trips();
        RecyclerView list = pastList(a);
        scrollToEnd(list, 21);
        // With 20 trips loaded, position 20 has view type 1, the row shown while more pages
        // remain. Once the third page arrives, that position is a trip row of type 0, and the
        // count stays 21.
        assertEquals(1, list.getAdapter().getItemViewType(20));
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemViewType(20) == 0);
        assertEquals(21, list.getAdapter().getItemCount());
    }

    @Test
    public void pastTripsNextPageFailureSaysSoAndLoadsOnNextScroll() throws Exception {
        MyTripsActivity a = trips();
        RecyclerView list = pastList(a);
        // Nothing listens on port 1, so the next-page request fails and the generic error text
        // should appear in a snackbar.
        System.setProperty("driver.api.url", "http://127.0.0.1:1/"); // nothing listens there
        list.scrollBy(0, 100000);
        waitUntil(() -> a.getString(R.string.error_text).equals(snackbar(a)));
        System.setProperty("driver.api.url", server.baseUrl());
        // Scrolling up a little first makes the following scroll to the end a new scroll event.
        // Reaching 16 items shows that the failed page is requested again.
        list.scrollBy(0, -100);
        scrollToEnd(list, 16);
    }

    @Test
    public void pastTripsErrorText() throws Exception {
        login();
        // The server is stopped after login, which needs it, so the first load fails. The activity
        // is built directly and is not kept in controller.
        server.stop();
        MyTripsActivity a = Robolectric.buildActivity(MyTripsActivity.class).setup().get();
        View past = page(a, PastFragment.class);
        waitUntil(() -> past.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.error_text), text(past, R.id.tv_error));
        assertEquals(View.GONE, past.findViewById(R.id.trip_details_list).getVisibility());
    }

    @Test
    public void acceptFutureTripThenListReloads() throws Exception {
        MyTripsActivity a = trips();
        FutureTripDetailsActivity d = openUpcoming(a, 0);
        // Row 0 is ride 601, a not-yet-accepted trip whose button reads ACCEPT. Once accepted, the
        // server reports its status as "-11".
        assertEquals("601", ((UpcomingModel.Data) d.getIntent().getSerializableExtra("datas")).getId());
        assertEquals("ACCEPT", text(d, R.id.btn_accept));
        d.findViewById(R.id.btn_accept).performClick();
        waitUntil(d::isFinishing);
        assertEquals("-11", upcoming().get(0).getRide_status());
        // Pausing and resuming makes the page load again; the test waits until row 0 shows the new
        // status.
        controller.pause().resume();
        waitUntil(() -> "-11".equals(((UpcomingModel.Data) upcomingList(a).getAdapter().getItem(0)).getRide_status()));
    }

    @Test
    public void beginFutureTripOpensRide() throws Exception {
        MyTripsActivity a = trips();
        // Row 1 is ride 602. Starting it finishes the details screen, opens RideActivity with the
        // pickup latitude, stores Trip_id, and leaves one upcoming trip on the server.
        FutureTripDetailsActivity d = openUpcoming(a, 1);
        assertEquals("Begin Trip", text(d, R.id.btn_accept));
        d.findViewById(R.id.btn_accept).performClick();
        waitUntil(d::isFinishing);
        Intent ride = nextIntent();
        assertEquals(RideActivity.class.getName(), ride.getComponent().getClassName());
        assertEquals("53.8361", ride.getStringExtra("source_lat"));
        assertEquals("602", pref("Trip_id"));
        assertEquals(1, upcoming().size());
    }

    @Test
    public void rejectFutureTripAndEmptyList() throws Exception {
        MyTripsActivity a = trips();
        // The count runs 2, then 1. Each pass waits for that many rows, rejects row 0 and reloads,
        // so after both passes the list is empty and the info text replaces it.
        for (int i = 2; i > 0; i--) {
            int count = i;
            waitUntil(() -> upcomingList(a).getAdapter().getCount() == count);
            FutureTripDetailsActivity d = openUpcoming(a, 0);
            d.findViewById(R.id.btn_reject).performClick();
            waitUntil(d::isFinishing);
            assertEquals("Ride declined", snackbar(d));
            controller.pause().resume();
        }
        View up = page(a, UpcomingFragment.class);
        waitUntil(() -> up.findViewById(R.id.tv_info).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, up.findViewById(R.id.future_trip_list).getVisibility());
        assertEquals(0, upcoming().size());
    }

    @Test
    public void futureTripErrorsShowServerMessage() throws Exception {
        MyTripsActivity a = trips();
        FutureTripDetailsActivity d = openUpcoming(a, 0);
        // Ride 601 is declined through the API first, so the screen's accept and reject both get
        // server errors. Their messages appear as toasts, and the screen stays open.
        new WebClient().getService().rideReject(token(), "601", "").execute();
        d.findViewById(R.id.btn_accept).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This ride is no longer available", ShadowToast.getTextOfLatestToast());
        assertTrue(!d.isFinishing());
        d.findViewById(R.id.btn_reject).performClick();
        waitUntil(() -> "No such ride to decline".equals(ShadowToast.getTextOfLatestToast()));
        // With the server stopped, the reload fails and the upcoming page shows the generic error
        // text.
        server.stop();
        controller.pause().resume();
        View up = page(a, UpcomingFragment.class);
        waitUntil(() -> up.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.error_text), text(up, R.id.tv_error));
    }
}
