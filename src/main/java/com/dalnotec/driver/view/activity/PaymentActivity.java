/*
 * Fills the fare labels from intent extras, each joined with a unit string read from
 * PreferencesManager, and onResume copies the trip's latitude and longitude extras into lat and
 * longi. The button handler Payment sends those coordinates, the stored Trip_id and the session
 * token to the status service. On success it stores engaged as false and keeps the new
 * RatingDialog in the dialog field, which onStop and onDestroy hide when it is set. Pressing back
 * does nothing on this screen.
 */
package com.dalnotec.driver.view.activity;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.utils.GPSTracker;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.view.RatingDialog;
import com.dalnotec.driver.view.model.TripStatusModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen shown after a trip ends. It shows the fare summary from intent extras, and its button
 * reports the ride as status 6 and then opens the rating dialog.
 */
public class PaymentActivity extends BaseActivity {

    @BindView(R.id.tv_total_fare)
    TextView TotalFare;
    @BindView(R.id.tv_trip_distance)
    TextView TripDistance;
    @BindView(R.id.tv_trip_duration)
    TextView TripDuration;
    @BindView(R.id.tv_payment_mode)
    TextView PaymentMode;
    @BindView(R.id.tv_waiting_time)
    TextView tv_waiting_time;
    @BindView(R.id.tv_waiting_fare)
    TextView tv_waiting_fare;

    LocationManager locationManager;
    @BindView(R.id.btn_payment_complete)
    Button btn_payment_complete;

    Map<String, String> data;
    /**
     * Stays null until a status call succeeds, so the lifecycle hooks below must check it before
     * hiding.
     */
    private RatingDialog dialog = null;
    /**
     * Empty until onResume finds both location extras; Payment sends whatever they hold, so a trip
     * without them reports empty coordinates.
     */
    String lat = "", longi = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment2);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        data = new HashMap<>();
        changeStatusBarColor(this);
        setDetails();
    }

    /**
     * A label is filled only when its extra exists and otherwise keeps its layout text. price_unit
     * goes before the amount, and time_unit and distance_unit go after it, so a total_fare of
     * 12.50 with price_unit P shows "P 12.50".
     */
    private void setDetails() {
        if (getIntent().hasExtra("total_fare")) {
            TotalFare.setText(new PreferencesManager(this).getString("price_unit") + " " + getIntent().getStringExtra("total_fare"));
        }
        if (getIntent().hasExtra("Tripduration")) {
            TripDuration.setText(getIntent().getStringExtra("Tripduration") + " " + new PreferencesManager(this).getString("time_unit"));
        }
        if (getIntent().hasExtra("waiting_time")) {
            tv_waiting_time.setText(getIntent().getStringExtra("waiting_time") + " " + new PreferencesManager(this).getString("time_unit"));
        }
        if (getIntent().hasExtra("waiting_fare")) {
            tv_waiting_fare.setText(new PreferencesManager(this).getString("price_unit") + " " + getIntent().getStringExtra("waiting_fare"));
        }
        if (getIntent().hasExtra("trip_distance")) {
            TripDistance.setText(getIntent().getStringExtra("trip_distance") + " " + new PreferencesManager(this).getString("distance_unit"));
        }
        if (getIntent().hasExtra("payment_mode")) {
            // payment_mode is read as an int: 1 sets the cash labels and 2 the card labels. Any
            // other value, including the default 0, leaves both the mode label and the button text
            // as they are.
            switch (getIntent().getIntExtra("payment_mode", 0)) {
                case 1:
                    PaymentMode.setText("Cash");
                    btn_payment_complete.setText("Cash Collected");
                    break;
                case 2:
                    PaymentMode.setText("Card");
                    btn_payment_complete.setText("Ride Completed");
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both coordinates are needed; if only one is present, the values read earlier are kept.
        if (getIntent().hasExtra("latitude") && getIntent().hasExtra("longitude")) {
            lat = getIntent().getStringExtra("latitude");
            longi = getIntent().getStringExtra("longitude");
        }
    }

    /**
     * Empty on purpose, so the back key cannot leave this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @OnClick(R.id.btn_payment_complete)
    public void Payment() {
        if (isNetworkAvailable()) {
            GPSTracker gpsTracker = new GPSTracker(this);
            gpsTracker.getLocation();
            // Form keys follow the RideStatusForm[...] naming. The status value is fixed, ride_id
            // comes from the Trip_id preference and the coordinates come from onResume.
            Map<String, String> params = new HashMap<>();
            params.put("RideStatusForm[status]", "6");
            params.put("RideStatusForm[latitude]", lat);
            params.put("RideStatusForm[longitude]", longi);
            params.put("RideStatusForm[ride_id]", new PreferencesManager(this).getString("Trip_id"));

            // The loader shows before the request, and each callback hides it.
            showLoadingDialog();
            new WebClient().getService().status(new PreferencesManager(this).getString("session_token"), params)
                    .enqueue(new Callback<TripStatusModel>() {
                        @Override
                        public void onResponse(Call<TripStatusModel> call, Response<TripStatusModel> response) {
                            hideLoadingDialog();

                            if (TripStatusModel.isSuccess(PaymentActivity.this, response)) {
                                // The driver is marked not engaged before the rating dialog opens.
                                new PreferencesManager(PaymentActivity.this).setString("engaged", "false");
                                // Once a rating is sent, the dialog opens the dashboard and finishes
                                // this screen.
                                dialog = new RatingDialog(PaymentActivity.this);

                            } else {
                                // A rejected response changes neither engaged nor dialog, so the
                                // driver can press the button again.
                                showInfoSnackBar("Try Again");
                            }
                        }

                        @Override
                        public void onFailure(Call<TripStatusModel> call, Throwable t) {
                            // A network failure hides the loader and asks to try again; the button
                            // can be pressed again.
                            hideLoadingDialog();
                            showInfoSnackBar("Try Again");
                        }
                    });

        } else {
            // With no network nothing is sent and no loader appears.
            showInfoSnackBar("Try Again");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // dialog is null unless the status call succeeded, so there is nothing to hide otherwise.
        if (dialog != null) {
            dialog.hideDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same null check applies when the activity is destroyed without stopping first.
        if (dialog != null) {
            dialog.hideDialog();
        }
    }

}
