/*
 * Runs one ride on the driver's side through the statuses accepted (-4), reached (1), started (2),
 * ended (5) and cancelled by the driver (7). Each status is stored in PreferencesManager, so
 * setData and onResume can rebuild the screen and the pickup countdown after the activity is
 * recreated. The control button's label picks which status request to send. Each successful
 * response writes the next stage's flags and relabels the UI. Once "start" is "true", the first
 * location fix starts a 30-second Timer that adds GPS distance into "final_distance", and callEnd
 * sends that total in kilometres. An HTTP 422 on any status change resyncs with the server through
 * callBoot.
 */
package com.dalnotec.driver.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dalnotec.driver.DashBoardActivity;
import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.utils.GPSTracker;
import com.dalnotec.driver.rubix.utils.glide.CircleTransform;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;
import com.dalnotec.driver.view.InfoDialog;
import com.dalnotec.driver.view.RequestReject;
import com.dalnotec.driver.view.Service.ForegroundService;
import com.dalnotec.driver.view.model.CurrentStatusModel;
import com.dalnotec.driver.view.model.TripResponceModel;
import com.dalnotec.driver.view.model.TripStatusModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Main Ride Activity. Having three bottom Button(Cancel,Control,Call). Those button control state of Current Trip
 *
 * @see #Control()
 * @see #cancel()
 * @see #call()
 */
public class RideActivity extends BaseActivity implements OnMapReadyCallback, RequestReject.RejectClicked {
    /**
     * Shows the remaining pickup wait. startTimer's onTick rewrites it once a second.
     */
    @BindView(R.id.tv_timer)
    TextView tv_timer;
    /**
     * Made visible only when START RIDE is pressed. That happens as the request is sent, before
     * any response.
     */
    @BindView(R.id.tv_init_time)
    TextView init_time;

    @BindView(R.id.ll_btm)
    LinearLayout ll_btm;
    /**
     * Holds the pickup countdown. startTimer shows it, and it is hidden when the countdown
     * finishes, when the ride starts or ends, or when onResume finds the wait already over.
     */
    @BindView(R.id.ll_stopwatch)
    LinearLayout ll_stopwatch;
    @BindView(R.id.main_ll)
    LinearLayout main;
    /**
     * Drives bottom_sheet. onCreate expands it and rl() toggles it between expanded and collapsed.
     */
    private BottomSheetBehavior<LinearLayout> sheetBehavior;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottom_sheet;

    /**
     * Hidden in onPause, onStop and onDestroy whenever it is non-null.
     */
    InfoDialog info;
    @BindView(R.id.btn_cancel)
    Button Cancel;
    @BindView(R.id.btn_call)
    Button Call;
    /**
     * Its label is the ride-state key. Control switches on the exact texts "REACHED", "START RIDE"
     * and "END RIDE", and rideReached and rideStarted write the latter two. Any other label makes
     * Control do nothing.
     */
    @BindView(R.id.btn_control)
    Button ControlButton;
    @BindView(R.id.btn_pause) Button Pause; @BindView(R.id.btn_resume) Button Resume;

    @BindView(R.id.rl)
    RelativeLayout rl;

    /**
     * Null until onMapReady runs with location permission and network, and nulled again in
     * onDestroy. Control checks it before reading a fix.
     */
    private GoogleMap map = null;
    /**
     * Last fix from the my-location listener, rounded to 6 decimal places. onResume and loc() move
     * the camera to it.
     */
    public LatLng loco = null;

    @BindView(R.id.tv_psource)
    TextView Source;
    @BindView(R.id.tv_pdest)
    TextView Destination;
    @BindView(R.id.img_passenger_dp)
    ImageView PassengerDp;
    @BindView(R.id.pname)
    TextView PName;

    /**
     * Collects the fare summary passed to PaymentActivity, from callEnd or from callBoot's
     * status-5 branch. onDestroy sets it to null.
     */
    Bundle bundle = new Bundle();
    /**
     * total_dist is in metres and is restored from "final_distance" by assignValue. km_dist is
     * recomputed on each sample, e.g. 2350 m gives 2.35, and is the value callEnd sends.
     */
    double total_dist = 0, km_dist = 0;

    private CountDownTimer count_timer;
    /**
     * The pickup wait in milliseconds, computed as minutes times 60000, so 2.5 minutes gives
     * 150000. callArrived and onResume set it. It stays 0 when neither has run.
     */
    private long wait_milli_sec;
    private double wait_time;

    /**
     * Current status of the trip, as stored in the preferences.
     */
    int trip_status;
    String mobile;

    /**
     * Distance-sampling timer created by callDistance. It is cancelled on a successful end or
     * cancel, and in onDestroy.
     */
    private Timer timer;
    private GPSTracker tracker;
    /**
     * Makes sure callDistance runs only once per activity instance: on the first fix that arrives
     * after "start" is "true".
     */
    private boolean distcalc = false;

    /**
     * Rounded coordinates of the last fix, 0 until one arrives. They are sent with a cancel,
     * copied into the payment bundle, and seeded into the "latitude"/"longitude" prefs by
     * rideStarted.
     */
    double currentLatitude, currentLongitude;


    /**
     * Set after the first fix so the zoom-15 camera move happens only once.
     */
    private boolean load = false;
    LocationManager locationManager;
    /**
     * Passed to grantPermission when onMapReady finds location permission missing.
     */
    String[] locpermission = {Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Passed to grantPermission when call() finds CALL_PHONE missing.
     */
    String[] permissions = {Manifest.permission.CALL_PHONE};
    /**
     * Parsed from the intent's string extras on every location fix, then used to place the pickup
     * and destination markers.
     */
    double s_lat, s_lng, d_lat, d_lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before the layout is inflated, and the screen is kept on for the whole
        // ride.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ride2);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        changeStatusBarColor(RideActivity.this);
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        // Starts expanded so the trip details and the Cancel, Control and Call buttons are visible
        // at once.
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                // The drag state is matched but triggers no action, and onSlide is empty, so the
                // sheet moves without side effects.
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:

                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the driver as engaged on every resume. Only a successful callCancel sets it back
        // to "false".
        new PreferencesManager(RideActivity.this).setString("engaged", "true");
        startService(new Intent(this, ForegroundService.class));
        // Reloads the stored distance so sampling resumes from the saved total instead of zero.
        assignValue();
        // Recentres right away when both the map and a fix survived, for example when returning
        // from the dialler. getMapAsync below then triggers onMapReady again.
        if (map != null && loco != null)
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(loco, 16));
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // Rebuilds the pickup countdown only while waiting: reached but not started. The time left
        // is the stored wait minus the time since "ctime". For example, "init_wait_time" "5" gives
        // 300000 ms, and a ctime 120000 ms ago leaves 180000 ms. If the wait has already passed,
        // the ride is cancelled at once. A ParseException, as with an empty "ctime", leaves no
        // countdown.
        if (new PreferencesManager(RideActivity.this).getString("reached").equalsIgnoreCase("true")
                && new PreferencesManager(RideActivity.this).getString("start").equalsIgnoreCase("false")) {
            try {
                wait_time = Double.parseDouble(new PreferencesManager(RideActivity.this).getString("init_wait_time"));
                // This value also becomes the one rideReached uses if it is called later in this
                // instance.
                wait_milli_sec = (long) (wait_time * 60000);
                long finalDiff = findTimeDifference(string2Date(new PreferencesManager(RideActivity.this).getString("ctime")), getCurrentTime());
                if (finalDiff < wait_milli_sec)
                    startTimer(wait_milli_sec - finalDiff);
                else {
                    ll_stopwatch.setVisibility(View.GONE);
                    callCancel();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the current instant from a default-locale Calendar.
     */
    public java.util.Date getCurrentTime() {
        Calendar cal = Calendar.getInstance();
        return cal.getTime();
    }

    /**
     * Returns date2 minus date1 in milliseconds, negative when date1 is later. The TimeUnit call
     * returns diff as is.
     */
    public long findTimeDifference(java.util.Date date1, java.util.Date date2) {
        long diff = date2.getTime() - date1.getTime();
        return TimeUnit.MILLISECONDS.toMillis(diff);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (info != null)
            info.hideDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (info != null)
            info.hideDialog();
    }

    @SuppressLint("Override")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (info != null)
            info.hideDialog();
        // Stops the distance TimerTask so it no longer runs after the activity is gone. Setting
        // tracker to null also makes any tick already queued skip its work.
        if (timer != null)
            timer.cancel();
        timer = null;
        tracker = null;
        bundle = null;
        map = null;

        locationManager = null;
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled during a ride.
    }

    @Override
    public void setData() {
        super.setData();
        // A stored non-zero trip_status means a ride already in progress, so the screen for that
        // stage is rebuilt. Any status other than -4, 1 or 2 leaves the UI unchanged. With 0 (a
        // new ride), the labels come straight from the intent extras.
        if (new PreferencesManager(RideActivity.this).getInt("trip_status") != 0) {
            trip_status = new PreferencesManager(RideActivity.this).getInt("trip_status");
            switch (trip_status) {
                case -4:
                    rideAccepted();
                    break;
                case 1:
                    rideReached();
                    break;
                case 2:
                    rideStarted();
                    break;
                default:
                    break;
            }
        } else {
            if (getIntent().hasExtra("source_name")) Source.setText(getIntent().getStringExtra("source_name"));
            if (getIntent().hasExtra("destination_name"))
                Destination.setText(getIntent().getStringExtra("destination_name"));
            if (getIntent().hasExtra("passenger_name")) PName.setText(getIntent().getStringExtra("passenger_name"));
            if (getIntent().hasExtra("passenger_pic"))
                Glide.with(this).load(getIntent().getStringExtra("passenger_pic")).transform(new CircleTransform(this)).placeholder(R.drawable.user_pic).into(PassengerDp);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Without permission it asks for it, and the map is not used here. Without network it
        // shows a snackbar and map stays null, so Control later reports that no location is
        // available.
        if (permissionGranded()) {
            if (isNetworkAvailable()) {
                map = googleMap;
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                // setMyLocationEnabled needs the permission checked in this scope. If the check
                // fails, the rest of the map setup is skipped.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                map.setMyLocationEnabled(true);
                map.setTrafficEnabled(false);
                map.setIndoorEnabled(true);
                map.setBuildingsEnabled(false);
                map.getUiSettings().setZoomGesturesEnabled(true);
                map.getUiSettings().setMyLocationButtonEnabled(false);
                map.getUiSettings().setAllGesturesEnabled(true);
                map.getUiSettings().setMapToolbarEnabled(true);
                map.getUiSettings().setZoomControlsEnabled(false);

                // Runs on every fix. It rounds and stores the position, may start distance
                // sampling, places the markers from the intent and does the first camera move.
                map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                    @Override
                    public void onMyLocationChange(Location Clocation) {
                        if (Clocation != null) {
                            currentLatitude = round(Clocation.getLatitude(), 6);
                            currentLongitude = round(Clocation.getLongitude(), 6);
                            loco = new LatLng(currentLatitude, currentLongitude);

                            // Also covers a ride resumed mid-trip: after recreation, the first fix
                            // restarts sampling because "start" is still "true" in prefs.
                            if ((new PreferencesManager(RideActivity.this).getString("start").equals("true")) && !distcalc) {
                                callDistance();
                                distcalc = true;
                            }

                            // Both extras must be present. They are strings parsed to doubles, and
                            // a marker is added at that point on this fix.
                            if (getIntent().hasExtra("source_lat") && getIntent().hasExtra(
                                    "source_lng")) {
                                s_lat = Double.parseDouble(getIntent().getStringExtra("source_lat"));
                                s_lng = Double.parseDouble(getIntent().getStringExtra("source_lng"));
                                map.addMarker(new MarkerOptions()
                                        .position(new LatLng(s_lat, s_lng))
                                        .title("Pick Up Location")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.loc_pin)));
                            }

                            if (getIntent().hasExtra("dest_lat") && getIntent().hasExtra(
                                    "dest_lng")) {
                                d_lat = Double.parseDouble(getIntent().getStringExtra("dest_lat"));
                                d_lng = Double.parseDouble(getIntent().getStringExtra("dest_lng"));
                                map.addMarker(new MarkerOptions()
                                        .position(new LatLng(d_lat, d_lng))
                                        .title("Destination")
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.loc_pin_red)));
                            }

                            // Only the first fix moves the camera (zoom 15), so later fixes don't
                            // pull the view away from where the driver has panned.
                            if (!load) {
                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(loco, 15));
                                load = true;
                            }
                        }
                    }
                });

            } else
                showSnackBar(RideActivity.this, "TURN ON", "No Internet Available !!!", "internet");

        } else {
            grantPermission(locpermission);
        }
    }

    @OnClick(R.id.rl)
    public void rl() {

        // Any state other than expanded, including collapsed, dragging or settling, expands the
        // sheet. Only the expanded state collapses it.
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @OnClick(R.id.iv_gmap)
    public void gmap() {
        // Chooses the navigation target by stage. Once reached or started it navigates to the
        // destination, before that to the pickup. Latitude, longitude and name extras must all be
        // present, or a "Place not available" toast is shown instead.
        if ((new PreferencesManager(RideActivity.this).getString("reached").equals("true")) || (new PreferencesManager(this).getString("start").equals("true"))) {
            if (getIntent().hasExtra("dest_lat") && getIntent().hasExtra("dest_lng") && getIntent().hasExtra("destination_name"))
                redirectToMap(Double.valueOf(getIntent().getStringExtra("dest_lat")), Double.valueOf(getIntent().getStringExtra("dest_lng")),
                        getIntent().getStringExtra("destination_name"));
            else
                Toast.makeText(RideActivity.this, "Place not available", Toast.LENGTH_SHORT).show();

        } else {
            if (getIntent().hasExtra("source_lat") && getIntent().hasExtra("source_lng") && getIntent().hasExtra("source_name"))
                redirectToMap(Double.valueOf(getIntent().getStringExtra("source_lat")), Double.valueOf(getIntent().getStringExtra("source_lng")),
                        getIntent().getStringExtra("source_name"));
            else
                Toast.makeText(RideActivity.this, "Place not available", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.iv_locate)
    public void loc() {

        // Recentres at zoom 16 when a fix has been seen. Otherwise it does nothing.
        if (loco != null) map.moveCamera(CameraUpdateFactory.newLatLngZoom(loco, 16));
    }

    /**
     * ACTION_CALL dials without asking the user and needs CALL_PHONE. Without that permission it
     * is requested, and nothing is dialled.
     */
    @OnClick(R.id.btn_call)
    public void call() {
        if (ActivityCompat.checkSelfPermission(RideActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            // The number comes only from the intent extra. A missing extra shows a snackbar and no
            // call is placed.
            if (getIntent().hasExtra("passenger_mobile")) {
                mobile = getIntent().getStringExtra("passenger_mobile");
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + mobile));
                if (ActivityCompat.checkSelfPermission(RideActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            } else
                showInfoSnackBar("Mobile Number not available");
        } else {
            grantPermission(permissions);
        }
    }

    @OnClick(R.id.btn_cancel)
    public void cancel() {
        // Without network nothing happens. Otherwise RequestReject gets this activity as its
        // RejectClicked listener, and its clicker callback leads to callCancel.
        if (isNetworkAvailable())
            new RequestReject().rejectRequest(RideActivity.this, RideActivity.this);
    }

    /**
     * Advances the ride state according to the label of the control button.
     */
    @OnClick(R.id.btn_control)
    public void Control() {
        // Both network and a current my-location fix are needed. The fix sent with the status
        // request is the map's, not the rounded loco.
        if (isNetworkAvailable()) {
            if (map != null && map.getMyLocation() != null) {
                switch (ControlButton.getText().toString()) {
                    case "REACHED":
                        callArrived(map.getMyLocation());
                        break;
                    case "START RIDE":
                        callStart(map.getMyLocation());
                        init_time.setVisibility(View.VISIBLE);
                        break;
                    case "END RIDE":
                        callEnd(map.getMyLocation());
                        ll_stopwatch.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            } else
                showInfoSnackBar("Unable to fetch your location, Try Again");
        }

    }

    /**
     * Before API 23 permissions are granted at install time, so the check passes there without a
     * runtime query.
     */
    private boolean permissionGranded() {
        return android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (checkSelfPermission(Manifest.permission
                .ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }


    public java.util.Date string2Date(String dateString) throws ParseException {
        // The 'Z' is a quoted literal, so the text is read in the default time zone. date2String
        // writes it in the same way, so a stored "ctime" keeps its instant when read back on the
        // same device.
        @SuppressLint("SimpleDateFormat") java.util.Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").parse(dateString);
        return date;
    }

    public String date2String(java.util.Date date) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        return dateFormat.format(date);
    }

    public void assignValue() {
        // An empty or blank "final_distance" (the reset value) leaves total_dist as it is.
        // Otherwise the stored metres replace the in-memory total.
        if (new PreferencesManager(RideActivity.this).getString("final_distance").trim().length() != 0) {
            total_dist = Double.parseDouble(new PreferencesManager(RideActivity.this).getString("final_distance"));
        }

    }

    @SuppressWarnings("all")
    private void callDistance() {
        timer = new Timer();
        tracker = new GPSTracker(RideActivity.this);
        // Adds the travelled distance every 30 seconds
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (tracker == null || tracker.getLocation() == null) {
                } else {
                    Location location = tracker.getLocation();
                    calculateDistance(location);
                }
            }
        }, 0, 30 * 1000);
    }

    /**
     * Adds the straight-line distance in metres from the previous sample, kept in the
     * "latitude"/"longitude" prefs, to this fix, then stores this fix as the new previous sample.
     * For example, a fix 120 m from the last one turns 1000 into 1120, and km_dist becomes 1.12.
     */
    public void calculateDistance(Location location) {

        if (location == null) return;
        // A fix with latitude or longitude exactly 0 is dropped, and the previous sample is left
        // unchanged.
        if (location.getLatitude() == 0 || location.getLongitude() == 0) return;
        String slatitude = new PreferencesManager(RideActivity.this).getString("latitude");
        String slongitude = new PreferencesManager(RideActivity.this).getString("longitude");
        @SuppressLint("ApplySharedPref") Location myLocation = new Location("");
        myLocation.setLatitude(location.getLatitude());
        myLocation.setLongitude(location.getLongitude());

        Location userLocation = new Location("");
        userLocation.setLatitude(Double.parseDouble(slatitude));
        userLocation.setLongitude(Double.parseDouble(slongitude));

        float distance;
        // A previous sample at 0,0, as rideStarted stores when no fix had arrived yet, counts as a
        // zero-length segment, so no distance is measured from the origin.
        if (userLocation.getLatitude() == 0 && userLocation.getLongitude() == 0) {
            distance = 0f;
        } else {
            distance = myLocation.distanceTo(userLocation);
        }
        total_dist = total_dist + distance;
        // The total is saved after every sample, so an activity recreated mid-ride picks it up
        // again through assignValue.
        new PreferencesManager(RideActivity.this).setString("final_distance", String.valueOf(total_dist));
        km_dist = (total_dist / 1000);
        new PreferencesManager(RideActivity.this).setString("latitude", location.getLatitude() + "");
        new PreferencesManager(RideActivity.this).setString("longitude", location.getLongitude() + "");
    }

    /**
     * Changes the ride state to cancelled by the driver.
     */
    public void callCancel() {
        // Does nothing without network, or when locationManager is null (before onResume or after
        // onDestroy). With both the GPS and network providers off, it only shows a snackbar.
        if (isNetworkAvailable() && locationManager != null) {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                showSnackBar(RideActivity.this, "TURN ON", "Location service not Available", "gps");
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("RideStatusForm[status]", "7");
                params.put("RideStatusForm[latitude]", currentLatitude + "");
                params.put("RideStatusForm[longitude]", currentLongitude + "");
                params.put("RideStatusForm[ride_id]", new PreferencesManager(this).getString("Trip_id"));
                // The comment is whatever "reject_msg" holds in prefs, not the reason passed to
                // clicker.
                params.put("RideStatusForm[comment]", new PreferencesManager(RideActivity.this).getString("reject_msg"));
                showLoadingDialog();
                new WebClient().getService().status(new PreferencesManager(RideActivity.this).getString("session_token"), params)
                        .enqueue(new Callback<TripStatusModel>() {
                            @Override
                            public void onResponse(@NonNull Call<TripStatusModel> call, @NonNull Response<TripStatusModel> response) {
                                hideLoadingDialog();
                                // On success, sampling stops, every ride flag and stored value is
                                // reset so the next ride starts clean, and the driver returns to
                                // the dashboard. A response that fails this check leaves the ride
                                // screen as it is.
                                if (TripResponceModel.isSuccess(RideActivity.this, response)) {
                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                    }
                                    new PreferencesManager(RideActivity.this).setString("start", "false");
                                    new PreferencesManager(RideActivity.this).setString("reached", "false");
                                    new PreferencesManager(RideActivity.this).setString("Trip_id", "");
                                    new PreferencesManager(RideActivity.this).setInt("trip_status", 0);
                                    new PreferencesManager(RideActivity.this).setString("engaged", "false");
                                    new PreferencesManager(RideActivity.this).setString("final_distance", "");
                                    new PreferencesManager(RideActivity.this).setString("ctime", "");
                                    startActivity(new Intent(RideActivity.this, DashBoardActivity.class));
                                    finish();
                                }

                            }

                            @Override
                            public void onFailure(@NonNull Call<TripStatusModel> call, Throwable t) {
                                hideLoadingDialog();
                                showInfoSnackBar(t.getMessage());
                            }
                        });
            }
        }
    }

    /**
     * Resyncs with the server's view of the ride. It stores the server status, fills in the trip
     * details, then applies the stage. Status 5 opens PaymentActivity with the fare summary,
     * status 7 closes the screen, and a failed call is ignored.
     */
    private void callBoot() {
        if (isNetworkAvailable()) {
            new WebClient().getService().checkstatus(new PreferencesManager(RideActivity.this).getString("session_token"))
                    .enqueue(new Callback<CurrentStatusModel>() {
                        @Override
                        public void onResponse(@NonNull Call<CurrentStatusModel> call, @NonNull Response<CurrentStatusModel> response) {
                            if (BasePojo.isSuccess(RideActivity.this, response)) {
                                new PreferencesManager(RideActivity.this).setInt("trip_status", response.body().getData().getRide_status());
                                displayData(response.body().getData());
                                switch (response.body().getData().getRide_status()) {
                                    case -4:
                                        rideAccepted();
                                        break;
                                    case 1:
                                        rideReached();
                                        break;
                                    case 2:
                                        rideStarted();
                                        break;
                                    case 5:
                                        // Same fare bundle as callEnd builds, so PaymentActivity
                                        // gets the same keys whichever path ended the ride.
                                        bundle.putString("Tripduration", response.body().getData().getTotal_time());
                                        bundle.putString("total_fare", response.body().getData().getTotal_fare());
                                        bundle.putString("trip_fare", response.body().getData().getBase_fare());
                                        bundle.putString("trip_distance", response.body().getData().getTotal_distance());
                                        bundle.putString("waiting_fare", response.body().getData().getWaiting_fare());
                                        bundle.putString("waiting_time", response.body().getData().getWaiting_time());
                                        bundle.putInt("payment_mode", response.body().getData().getPayment_type());
                                        bundle.putString("latitude", currentLatitude + "");
                                        bundle.putString("longitude", currentLongitude + "");
                                        Intent i = new Intent(RideActivity.this, PaymentActivity.class);
                                        i.putExtras(bundle);
                                        i.putExtra("endride", "true");
                                        startActivity(i);
                                        finish();
                                        break;
                                    case 7:
                                        finish();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CurrentStatusModel> call, Throwable t) {

                        }
                    });
        }
    }

    public void redirectToMap(Double latitude, Double longitude, String dest_txt) {
        // The coordinates go through Double.toString, so the decimal separator is always a dot.
        // With no format specifiers, String.format returns the text unchanged.
        String format = "google.navigation:q=" + latitude + "," + longitude;
        String uriString = String.format(Locale.ENGLISH, format);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
        startActivity(intent);
    }

    /**
     * Callback from RequestReject; cancels the ride.
     */
    @Override
    public void clicker(String reason) {
        callCancel();
    }

    /**
     * Only HTTP 422 starts a resync through callBoot. Other failure codes get just the caller's
     * snackbar.
     */
    private void checkRideStatus(int code) {
        switch (code) {
            case 422:
                callBoot();
                break;
        }

    }

    /**
     * Stores -4 and fills the labels. The control button keeps its current text.
     */
    public void rideAccepted() {
        new PreferencesManager(RideActivity.this).setInt("trip_status", -4);
        setvalue();
    }

    /**
     * Puts the screen in the waiting-at-pickup state. The countdown uses wait_milli_sec, which
     * callArrived sets before calling this; while it is unknown (0, as after a resync) no
     * countdown starts.
     */
    @SuppressLint("SetTextI18n")
    public void rideReached() {
        setvalue();
        if (wait_milli_sec > 0)
            startTimer(wait_milli_sec);
        new PreferencesManager(RideActivity.this).setInt("trip_status", 1);
        // Set to "true" here and back to "false" by callEnd.
        new PreferencesManager(RideActivity.this).setString("mapCleared", "true");
        ControlButton.setText("START RIDE");
        // Cancelling is still allowed while waiting at pickup. rideStarted disables it.
        Cancel.setEnabled(true);
        Cancel.setBackgroundResource(R.drawable.white_oval);
    }

    @SuppressLint("SetTextI18n")
    public void rideStarted() {
        setvalue();
        ControlButton.setText("END RIDE");
        // Once the ride is under way the driver can't cancel, only end it.
        Cancel.setEnabled(false);
        Cancel.setBackgroundResource(R.drawable.grey_bg);
        new PreferencesManager(RideActivity.this).setInt("trip_status", 2);
        // Seeds the previous-sample prefs with the current position, so the first distance segment
        // is measured from the point where the ride started.
        new PreferencesManager(RideActivity.this).setString("latitude", currentLatitude + "");
        new PreferencesManager(RideActivity.this).setString("longitude", currentLongitude + "");

    }

    /**
     * Fills the trip labels and mobile from the intent extras. Without a picture extra it shows
     * the placeholder image, circle-cropped.
     */
    public void setvalue() {
        if (getIntent().hasExtra("source_name")) Source.setText(getIntent().getStringExtra("source_name"));
        if (getIntent().hasExtra("destination_name"))
            Destination.setText(getIntent().getStringExtra("destination_name"));
        if (getIntent().hasExtra("passenger_name")) PName.setText(getIntent().getStringExtra("passenger_name"));
        if (getIntent().hasExtra("passenger_mobile")) mobile = getIntent().getStringExtra("passenger_mobile");
        if (getIntent().hasExtra("passenger_pic")) {
            Glide.with(this).load(Uri.parse(getIntent().getStringExtra("passenger_pic"))).transform(new CircleTransform(this)).placeholder(R
                    .drawable.user_pic).into(PassengerDp);
        } else {
            Glide.with(this).load(R.drawable.user_pic).transform(new CircleTransform(this)).into(PassengerDp);
        }
    }

    /**
     * Sends status 1 with the device's fix. On success it records the arrival time and the
     * server's wait in minutes, then shows the waiting state. For example, "3" gives 180000 ms.
     */
    public void callArrived(final Location location) {
        HashMap<String, String> params = new HashMap<>();
        params.put("RideStatusForm[status]", "1");
        params.put("RideStatusForm[latitude]", location.getLatitude() + "");
        params.put("RideStatusForm[longitude]", location.getLongitude() + "");
        params.put("RideStatusForm[ride_id]", new PreferencesManager(RideActivity.this).getString("Trip_id"));
        showLoadingDialog();
        new WebClient().getService().status(new PreferencesManager(RideActivity.this).getString("session_token"), params)
                .enqueue(new Callback<TripStatusModel>() {
                    @Override
                    public void onResponse(@NonNull final Call<TripStatusModel> call, @NonNull final Response<TripStatusModel> response) {
                        hideLoadingDialog();
                        if (TripStatusModel.isSuccess(RideActivity.this, response)) {
                            new PreferencesManager(RideActivity.this).setString("reached", "true");
                            // The stored arrival time lets onResume work out how much wait remains
                            // after the activity is recreated.
                            new PreferencesManager(RideActivity.this).setString("ctime", date2String(getCurrentTime()));
                            new PreferencesManager(RideActivity.this).setString("init_wait_time", response.body().getData().getInitial_waiting_time_in_minutes() +
                                    "");
                            wait_time = Double.parseDouble(response.body().getData().getInitial_waiting_time_in_minutes());
                            wait_milli_sec = (long) (wait_time * 60000);
                            rideReached();
                        } else {
                            // A failed check may resync on 422 and always shows the retry
                            // snackbar. A network failure only hides the loading dialog.
                            checkRideStatus(response.code());
                            showInfoSnackBar("Action failed, Try Again");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<TripStatusModel> call, Throwable t) {
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Sends status 2 with the device's fix. On success it marks the ride started and clears the
     * stored distance, then switches the screen to the started state.
     */
    public void callStart(final Location location) {
        HashMap<String, String> params = new HashMap<>();
        params.put("RideStatusForm[status]", "2");
        params.put("RideStatusForm[latitude]", location.getLatitude() + "");
        params.put("RideStatusForm[longitude]", location.getLongitude() + "");
        params.put("RideStatusForm[ride_id]", new PreferencesManager(RideActivity.this).getString("Trip_id"));
        showLoadingDialog();
        new WebClient().getService().status(new PreferencesManager(RideActivity.this).getString("session_token"), params)
                .enqueue(new Callback<TripStatusModel>() {
                    @Override
                    public void onResponse(final Call<TripStatusModel> call, final Response<TripStatusModel> response) {
                        hideLoadingDialog();
                        if (TripStatusModel.isSuccess(RideActivity.this, response)) {
                            // "start" = "true" is the flag the location listener checks before it
                            // starts distance sampling.
                            new PreferencesManager(RideActivity.this).setString("start", "true");
                            new PreferencesManager(RideActivity.this).setString("final_distance", "");
                            ll_stopwatch.setVisibility(View.GONE);
                            // count_timer is the countdown started in rideReached, if any. If it
                            // kept running after the start, its onFinish would cancel a ride
                            // already under way.
                            if (count_timer != null)
                                count_timer.cancel();
                            rideStarted();
                        } else {
                            checkRideStatus(response.code());
                            showInfoSnackBar("Action failed, Try Again");
                        }

                    }

                    @Override
                    public void onFailure(Call<TripStatusModel> call, Throwable t) {
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Counts down the pickup wait in steps of 1000 ms, replacing any countdown already running.
     * When it reaches zero, the ride is cancelled as the driver with status 7.
     */
    private void startTimer(long time) {
        // Cancelling the previous countdown keeps two countdowns from both reaching onFinish and
        // cancelling twice.
        if (count_timer != null)
            count_timer.cancel();
        ll_stopwatch.setVisibility(View.VISIBLE);
        count_timer = new CountDownTimer(time, 1000) {
            @Override
            @SuppressLint({"DefaultLocale", "SetTextI18n"})
            public void onTick(long millisUntilFinished) {

                // Shows whole minutes and leftover seconds. For example, 125000 ms gives 2 minutes
                // and 125 − 120 = 5 seconds, so "2 min, 5 sec".
                tv_timer.setText("" + String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            @Override
            public void onFinish() {
                ll_stopwatch.setVisibility(View.GONE);
                callCancel();

            }
        }.start();
    }

    /**
     * Sends status 5 with the device's fix and km_dist as the distance, e.g. "2.35". On success it
     * stops sampling, resets the ride prefs, and hands the server's fare summary to
     * PaymentActivity with "endride" set to "true".
     */
    public void callEnd(final Location location) {
        HashMap<String, String> params = new HashMap<>();
        params.put("RideStatusForm[status]", "5");
        params.put("RideStatusForm[latitude]", location.getLatitude() + "");
        params.put("RideStatusForm[longitude]", location.getLongitude() + "");
        params.put("RideStatusForm[ride_id]", new PreferencesManager(RideActivity.this).getString("Trip_id"));
        params.put("RideStatusForm[distance]", km_dist + "");
        showLoadingDialog();
        new WebClient().getService().status(new PreferencesManager(RideActivity.this).getString("session_token"), params)
                .enqueue(new Callback<TripStatusModel>() {
                    @Override
                    public void onResponse(@NonNull Call<TripStatusModel> call, @NonNull Response<TripStatusModel> response) {
                        hideLoadingDialog();
                        if (TripStatusModel.isSuccess(RideActivity.this, response)) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            new PreferencesManager(RideActivity.this).setString("mapCleared", "false");
                            new PreferencesManager(RideActivity.this).setString("start", "false");
                            new PreferencesManager(RideActivity.this).setString("reached", "false");
                            new PreferencesManager(RideActivity.this).setInt("trip_status", 0);
                            new PreferencesManager(RideActivity.this).setString("final_distance", "");
                            new PreferencesManager(RideActivity.this).setString("ctime", "");
                            bundle.putString("Tripduration", response.body().getData().getTotal_time());
                            bundle.putString("total_fare", response.body().getData().getTotal_fare());
                            bundle.putString("trip_fare", response.body().getData().getBase_fare());
                            bundle.putString("trip_distance", response.body().getData().getTotal_distance());
                            bundle.putString("waiting_fare", response.body().getData().getWaiting_fare());
                            bundle.putString("waiting_time", response.body().getData().getWaiting_time());
                            bundle.putInt("payment_mode", response.body().getData().getPayment_type());
                            bundle.putString("latitude", currentLatitude + "");
                            bundle.putString("longitude", currentLongitude + "");
                            Intent i = new Intent(RideActivity.this, PaymentActivity.class);
                            i.putExtras(bundle);
                            i.putExtra("endride", "true");
                            startActivity(i);
                            finish();
                        } else {
                            checkRideStatus(response.code());
                            showInfoSnackBar("Action failed, Try Again");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<TripStatusModel> call, Throwable t) {
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Fills the trip labels and mobile from the server's status data. When the passenger has no
     * picture, the image currently shown is kept.
     */
    public void displayData(CurrentStatusModel.Data data) {
        Source.setText(data.getSource_address());
        Destination.setText(data.getDestination_address());
        PName.setText(data.getPassenger().getName());
        mobile = data.getPassenger().getMobile();
        if (data.getPassenger().getPicture() != null) {
            Glide.with(this).load(Uri.parse(data.getPassenger().getPicture())).transform(new CircleTransform(this)).into(PassengerDp);

        }

    }

    /**
     * Scales by 10^places, rounds half up with Math.round, then scales back. For example,
     * 12.3456789 with 6 places gives 12345678.9, then 12345679, then 12.345679. A negative places
     * value throws IllegalArgumentException.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }
}
