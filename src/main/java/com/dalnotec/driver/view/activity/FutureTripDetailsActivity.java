/*
 * Shows one upcoming trip passed in the launching intent and lets the driver accept, begin or
 * reject it through the web service. init loads the trip into datas, and displayDatas (called from
 * onCreate and onResume) fills the views and sets the accept button's label from the ride status.
 * accept branches on that label: "ACCEPT" sends a ride-accept call, and any other label posts a
 * status change and opens RideActivity. Every call sends the stored session_token, shows a loading
 * dialog while pending, and hides it in both callbacks.
 */
package com.dalnotec.driver.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.utils.glide.CircleTransform;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;
import com.dalnotec.driver.view.model.RideAcceptModel;
import com.dalnotec.driver.view.model.TripStatusModel;
import com.dalnotec.driver.view.model.UpcomingModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FutureTripDetailsActivity extends BaseActivity {

    @BindView(R.id.btn_accept)
    Button Accept;
    @BindView(R.id.btn_reject)
    Button Reject;
    @BindView(R.id.img_user)
    ImageView UserPic;
    @BindView(R.id.user_name)
    TextView Username;
    @BindView(R.id.tv_passenger_destination)
    TextView Destination;
    @BindView(R.id.tv_trip_id)
    TextView TripId;
    @BindView(R.id.tv_trip_date)
    TextView TripDate;
    @BindView(R.id.tv_passenger_source)
    TextView Source;

    @BindView(R.id.tv_est_dist)
    TextView tv_est_dist;

    @BindView(R.id.tv_est_fare)
    TextView tv_est_fare;

    @BindView(R.id.tv_est_time)
    TextView tv_est_time;

    @BindView(R.id.tv_payment_method)
    TextView tv_payment_method;

    /**
     * trip_id is copied from datas in displayDatas and used as the ride id by the accept, status
     * and reject calls.
     */
    String trip_id, cancel_status;
    /**
     * Trip details from the intent. This stays null unless init finds a "datas" extra.
     */
    private UpcomingModel.Data datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_future_trip_details);
        changeStatusBarColor(this);
        displayDatas();
    }

    /**
     * Sets datas only when the intent has a "datas" extra. displayDatas reads datas without a null
     * check, so callers must supply the extra.
     */
    @Override
    public void init() {
        super.init();
        if (getIntent().hasExtra("datas")) {
            datas = (UpcomingModel.Data) getIntent().getSerializableExtra("datas");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills the views each time the screen resumes. On first show this runs after onCreate
        // has already filled them once.
        displayDatas();
    }

    private void displayDatas() {
        trip_id = datas.getId();
        Destination.setText(datas.getDestination_address());
        // The passenger picture loads only when its URL is non-null. The user_pic placeholder
        // shows while loading, and the image is cropped round.
        if (datas.getPassenger().getPicture() != null)
            Glide.with(this).load(Uri.parse(datas.getPassenger().getPicture())).placeholder(R.drawable.user_pic)
                    .transform(new CircleTransform(this)).into(UserPic);
        Username.setText(datas.getPassenger().getName());
        TripId.setText(datas.getReference_number());
        TripDate.setText(datas.getRide_date_time());
        Source.setText(datas.getSource_address());

        // Each estimate shows blank when null; otherwise it is joined with a unit from
        // preferences. Distance and time put the unit after the number and fare puts it before,
        // e.g. distance "12" with unit "km" shows "12 km".
        tv_est_dist.setText(datas.getEstimate_distance() == null ? "" : datas.getEstimate_distance() + " " + new PreferencesManager(FutureTripDetailsActivity.this).getString("distance_unit"));
        tv_est_fare.setText(datas.getEstimate_fare() == null ? "" : new PreferencesManager(FutureTripDetailsActivity.this).getString("price_unit") + " " + datas.getEstimate_fare());
        tv_est_time.setText(datas.getEstimate_time() == null ? "" : datas.getEstimate_time() + " " + new PreferencesManager(FutureTripDetailsActivity.this).getString("time_unit"));
        tv_payment_method.setText(datas.getPayment_type() == null ? "" : datas.getPayment_type());
        // Status "-11" labels the button "Begin Trip" and "-9" labels it "ACCEPT". For any other
        // status the layout's label stays, and accept() takes the begin path unless that label
        // reads "ACCEPT".
        if (datas.getRide_status().equalsIgnoreCase("-11")) {
            Accept.setText("Begin Trip");
            Accept.setBackgroundResource(R.color.button_color);
        } else if(datas.getRide_status().equalsIgnoreCase("-9")) {
            Accept.setText("ACCEPT");
            Accept.setBackgroundResource(R.color.button_color);
        }

    }

    @OnClick(R.id.btn_accept)
    public void accept() {
        // Without network nothing is sent and nothing is shown.
        if (isNetworkAvailable()) {
            // The label decides the action: a case-insensitive "ACCEPT" accepts the ride, and any
            // other label begins it.
            if (Accept.getText().toString().equalsIgnoreCase("ACCEPT")) {
                showLoadingDialog();
                new WebClient().getService().rideAccept(new PreferencesManager(this).getString("session_token"), trip_id).enqueue(new Callback<RideAcceptModel>() {
                    @Override
                    public void onResponse(Call<RideAcceptModel> call, Response<RideAcceptModel> response) {
                        hideLoadingDialog();
                        // On success the label changes to "Begin Trip" and the screen closes;
                        // otherwise the error body is shown.
                        if (BasePojo.isSuccess(FutureTripDetailsActivity.this, response)) {
                            Accept.setText("Begin Trip");
                            finish();
                        } else
                            showError(FutureTripDetailsActivity.this, response.errorBody());
                    }

                    @Override
                    public void onFailure(Call<RideAcceptModel> call, Throwable t) {
                        // On failure the dialog is hidden and the driver asked to try again; the
                        // label stays unchanged.
                        hideLoadingDialog();
                        showInfoSnackBar("Try Again");
                    }
                });
            } else {
                // Form for the status call: status "-4", fixed coordinate text, and this trip's
                // id.
                Map<String, String> map = new HashMap<>();
                map.put("RideStatusForm[status]", "-4");
                map.put("RideStatusForm[latitude]", "00.00000");
                map.put("RideStatusForm[longitude]", "00.00000");
                map.put("RideStatusForm[ride_id]", trip_id);
                showLoadingDialog();
                new WebClient().getService().status( new PreferencesManager(this).getString("session_token"), map).enqueue(new Callback<TripStatusModel>() {
                    @Override
                    public void onResponse(Call<TripStatusModel> call, Response<TripStatusModel> response) {
                        hideLoadingDialog();
                        if (BasePojo.isSuccess(FutureTripDetailsActivity.this, response)) {
                            // Before RideActivity opens, stored trip progress is reset: the final
                            // distance is cleared, Trip_id is set to this trip, and start and
                            // reached are set to "false".
                            new PreferencesManager(FutureTripDetailsActivity.this).setString("final_distance", "");
                            new PreferencesManager(FutureTripDetailsActivity.this).setString("Trip_id", trip_id);
                            new PreferencesManager(FutureTripDetailsActivity.this).setString("start", "false");
                            new PreferencesManager(FutureTripDetailsActivity.this).setString("reached", "false");
                            // RideActivity receives the booking type, both addresses and
                            // coordinate pairs, and the passenger's name, picture, rating and
                            // mobile as extras.
                            Intent intent = new Intent(FutureTripDetailsActivity.this, RideActivity.class);
                            intent.putExtra("booking_type", datas.getBooking_type());
                            intent.putExtra("source_name", datas.getSource_address());
                            intent.putExtra("destination_name", datas.getDestination_address());
                            intent.putExtra("source_lat", datas.getSource_lat());
                            intent.putExtra("source_lng", datas.getSource_lng());
                            intent.putExtra("dest_lat", datas.getDest_lat());
                            intent.putExtra("dest_lng", datas.getDest_lng());
                            intent.putExtra("passenger_name", datas.getPassenger().getName());
                            intent.putExtra("passenger_pic", datas.getPassenger().getPicture());
                            intent.putExtra("passenger_rating", datas.getPassenger().getRating());
                            intent.putExtra("passenger_mobile", datas.getPassenger().getMobile());
                            startActivity(intent);
                            finishActivity(FutureTripDetailsActivity.this);
                        } else
                            showError(FutureTripDetailsActivity.this, response.errorBody());
                    }

                    @Override
                    public void onFailure(Call<TripStatusModel> call, Throwable t) {
                        hideLoadingDialog();
                        showInfoSnackBar("Try Again");
                    }
                });
            }
        }
    }

    /**
     * Sends the trip id with the stored reject_msg. On success it shows the server's message and
     * closes; on a failed call it asks to try again.
     */
    @OnClick(R.id.btn_reject)
    public void reject() {
        if (isNetworkAvailable()) {
            showLoadingDialog();
            new WebClient().getService().rideReject(new PreferencesManager(this).getString("session_token"), trip_id,
                    new PreferencesManager(this).getString("reject_msg")).enqueue(new Callback<BasePojo>() {
                @Override
                public void onResponse(Call<BasePojo> call, Response<BasePojo> response) {
                    hideLoadingDialog();
                    if (BasePojo.isSuccess(FutureTripDetailsActivity.this, response)) {
                        showInfoSnackBar(response.body().getMessage());
                        finish();
                    } else
                        showError(FutureTripDetailsActivity.this, response.errorBody());
                }

                @Override
                public void onFailure(Call<BasePojo> call, Throwable t) {
                    hideLoadingDialog();
                    showInfoSnackBar("Try Again");
                }
            });
        }
    }


    /**
     * The back image and the system back button both end with finishActivity on this screen.
     */
    @OnClick(R.id.img_back)
    public void back() {
        finishActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finishActivity(this);
    }
}
