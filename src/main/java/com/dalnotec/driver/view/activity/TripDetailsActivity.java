/*
 * Displays one past trip passed in through the intent. onCreate reads the serialized
 * TripHistoryModel item under "items" and an optional image base URL, then displayData fills the
 * bound views once. Money fields get the stored price_unit as a prefix and time fields the stored
 * time_unit as a suffix, each falling back to a bare "0" when the item value is null. round trims
 * the travel time to two decimals, and both the back image and system Back close the screen
 * through finishActivity.
 */
package com.dalnotec.driver.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.utils.glide.CircleTransform;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;
import com.dalnotec.driver.view.model.TripHistoryModel;

public class TripDetailsActivity extends BaseActivity {


    @BindView(R.id.img_passenger_dp)
    ImageView PassengerDp;
    @BindView(R.id.tv_passenger_name)
    TextView PName;
    @BindView(R.id.tv_trip_date)
    TextView Tripdate;
    @BindView(R.id.tv_total_fare)
    TextView TotalFare;
    @BindView(R.id.tv_start_time)
    TextView StartTime;
    @BindView(R.id.tv_psource)
    TextView PSource;
    @BindView(R.id.tv_end_time)
    TextView EndTime;
    @BindView(R.id.tv_pdest)
    TextView PDestination;
    @BindView(R.id.tv_trip_distance)
    TextView TripDistance;
    @BindView(R.id.tv_trip_duration)
    TextView TripDuration;
    @BindView(R.id.tv_dtrip_fare)
    TextView TripFare;
    @BindView(R.id.tv_dtax)
    TextView Tax;
    @BindView(R.id.tv_dwait_time)
    TextView WaitingTime;
    @BindView(R.id.tv_sub_total)
    TextView SubTotal;

    @BindView(R.id.tv_ref_no)
    TextView Ref_NO;
    @BindView(R.id.tv_rating_value)
    TextView Rating;


    @BindView(R.id.rl_map_enlarge)
    RelativeLayout MapEnlarge;
    String map_url = "";

    @BindView(R.id.img_map)
    ImageView TripMap;

    /**
     * Trip shown on this screen; it must be in the intent, because displayData dereferences it
     * without a null check.
     */
    private TripHistoryModel.Data.Items items;

    @BindView(R.id.layout_instant)
    LinearLayout Instantlayout;

    @BindView(R.id.tv_payment_method)
    TextView PaymentMethod;


    @BindView(R.id.tv_waiting_fare)
    TextView tv_waiting_fare;

    @BindView(R.id.tv_cancel_fare)
    TextView tv_cancel_fare;

    /**
     * Base URL placed in front of the passenger picture name; it stays null when the extra is
     * absent.
     */
    private String image_url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_details);

        changeStatusBarColor(this);

        // getSerializableExtra returns null when "items" is missing, and displayData would then
        // fail on its first line.
        items = (TripHistoryModel.Data.Items) getIntent().getSerializableExtra("items");
        // the image base URL is needed before the passenger picture is loaded
        if (getIntent().hasExtra("image_url")) {
            image_url = getIntent().getStringExtra("image_url");
        }
        displayData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the same extra on resume; displayData is not called again, so the picture
        // already requested keeps the URL read in onCreate.
        if (getIntent().hasExtra("image_url")) {
            image_url = getIntent().getStringExtra("image_url");
        }
    }

    private void displayData() {
        PName.setText(items.getPassenger_name());

        // The picture URL is image_url followed by the picture name; the placeholder shows until
        // Glide loads the image, which is transformed by CircleTransform.
        String url = image_url + items.getPicture();
        Glide.with(this).load(Uri.parse(url)).transform(new CircleTransform(this)).placeholder(R.drawable.user_pic).into(PassengerDp);
        PName.setText(items.getPassenger_name());
        Tripdate.setText(items.getRide_date_time());
        StartTime.setText(items.getStart_time());
        EndTime.setText(items.getEnd_time());
        PSource.setText(items.getSource_address());
        PDestination.setText(items.getDestination_address());
        Ref_NO.setText(items.getReference_number());
        Rating.setText(items.getRating());
        // Distance is always followed by the stored distance_unit and, unlike the money fields,
        // has no "0" fallback.
        TripDistance.setText(items.getDistance() + " " + new PreferencesManager(this).getString("distance_unit"));

        // Money fields follow one pattern: price_unit, a space, then the value, or a bare "0" with
        // no unit when the value is null; for example, price_unit "$" and a total of 12.5 give "$
        // 12.5".
        TotalFare.setText(items.getTotal_fare() != null ? new PreferencesManager(this).getString("price_unit") + " " + items.getTotal_fare() : "0");
        // Travel time is parsed as a double and rounded to two places, so "12.3456" becomes 12.35
        // followed by time_unit; a non-numeric string throws NumberFormatException.
        TripDuration.setText(items.getTravel_time() != null ? round(Double.parseDouble(items.getTravel_time()), 2) + " " + new PreferencesManager(this).getString("time_unit") : "0");
        TripFare.setText(items.getTrip_fare() != null ? new PreferencesManager(this).getString("price_unit") + " " + items.getTrip_fare() : "0");
        Tax.setText(items.getTax() != null ? new PreferencesManager(this).getString("price_unit") + " " + items.getTax() : "0");
        WaitingTime.setText(items.getInitial_waiting_time() != null ? items.getInitial_waiting_time() + " " + new PreferencesManager(this).getString("time_unit") : "0");

        tv_waiting_fare.setText(items.getWaiting_fare() != null ? new PreferencesManager(this).getString("price_unit") + " " + items.getWaiting_fare() : "0");
        tv_cancel_fare.setText(items.getCancellation_amount() != null ? new PreferencesManager(this).getString("price_unit") + " " + items.getCancellation_amount() : "0");
        // SubTotal shows the same total_fare value as TotalFare.
        SubTotal.setText(items.getTotal_fare() != null ? new PreferencesManager(this).getString("price_unit") + " " + items.getTotal_fare() : "0");

        // Payment type "1" shows Cash and "2" shows Card; any other code, or null, leaves the
        // layout's default text.
        if (items.getPayment_type()!=null) {
            switch (items.getPayment_type()) {
                case "1":
                    PaymentMethod.setText("Cash");
                    break;
                case "2":
                    PaymentMethod.setText("Card");
                    break;
            }
        }

    }

    /**
     * Rounds a value to the given number of decimal places.
     *
     * @param value  value to round
     * @param places number of decimal places, must not be negative
     * @return the rounded value
     */
    public static double round(double value, int places) {
        // For negative places, 10 to that power is a fraction that the long cast turns into 0,
        // which would then be used as the divisor; the check rules this out.
        if (places < 0) throw new IllegalArgumentException();

        // Scales up, rounds half up with Math.round, then scales back: round(2.345, 2) goes 234.5
        // to 235 to 2.35. Binary floating point can move a half, since 1.005 times 100 is
        // 100.49999999999999, and places above 18 exceed the long range.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    @OnClick(R.id.img_back)
    public void back() {
        // Closes through BaseActivity's finishActivity, the same path system Back takes after its
        // default handling.
        finishActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivity(this);
    }
}
