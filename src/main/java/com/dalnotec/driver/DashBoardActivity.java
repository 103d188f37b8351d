/*
 * Runs the driver's home screen. Each resume reads the saved driver status and notification flag
 * through PreferencesManager, then asks the server for the current status. Depending on the
 * returned ride status it reopens RideActivity, opens PaymentActivity, or loads the map. The map
 * loads through startMap, whose asynchronous fragment callback lands in onMapReady; that method
 * follows the device location into loco and the current coordinates, fades out the loading overlay
 * and then prompts for a battery-optimization exemption. The status button toggles through online
 * and offline, which post to the driverStatus endpoint and write DRIVER_STATUS only when the
 * response succeeds.
 */
package com.dalnotec.driver;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crash.FirebaseCrash;
import com.dalnotec.driver.rubix.notification.fcm.FCMHandler;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;
import com.dalnotec.driver.rubix.view.activity.BaseNavigationViewActivity;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;
import com.dalnotec.driver.view.Service.ForegroundService;
import com.dalnotec.driver.view.activity.EarningActivity;
import com.dalnotec.driver.view.activity.MyTripsActivity;
import com.dalnotec.driver.view.activity.NotificationActivity;
import com.dalnotec.driver.view.activity.PaymentActivity;
import com.dalnotec.driver.view.activity.ProfileActivity;
import com.dalnotec.driver.view.activity.RideActivity;
import com.dalnotec.driver.view.model.CurrentStatusModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashBoardActivity extends BaseNavigationViewActivity implements OnMapReadyCallback {
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.btn_online)
    Button status;
    @BindView(R.id.img_status_icon)
    ImageView DriverStatusIndicator;
    @BindView(R.id.img_new_badge)
    ImageView NewBadge;
    @BindView(R.id.tv_home)
    TextView home;
    @BindView(R.id.tv_future)
    TextView future_trip;
    @BindView(R.id.tv_profile)
    TextView profile;
    @BindView(R.id.tv_earnings)
    TextView myearnings;
    @BindView(R.id.loading_layout)
    FrameLayout rl_loading;
    @BindView(R.id.img_status)
    ImageView img_status;
    @BindView(R.id.rl_status)
    CardView status_layout;
    @BindView(R.id.img_rotate)
    ImageView img_rotate;
    @BindView(R.id.tv_fetch)
    TextView tv_fetch;
    @BindView(R.id.tv_version)
    TextView version;
    @BindView(R.id.noti_badge)
    RelativeLayout noti_badge;
    /**
     * Stays null until onMapReady runs with location permission granted; onResume and location_fab
     * read it to recenter the camera.
     */
    private GoogleMap map = null;
    /**
     * Last rounded position from the map's location listener, null until the first fix. Because it
     * is only assigned inside that listener, a non-null value also means map is set.
     */
    public LatLng loco = null;
    /**
     * Armed by the first back press and cleared by a delayed runnable 2000 ms later; a second
     * press while it is true exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Asked for in onCreate; grantPermission filters this list down to the entries not yet granted
     * before showing any dialog.
     */
    String[] permissions = {"android.permission.INTERNET"
            , "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.CALL_PHONE",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.ACCESS_NETWORK_STATE"
    };

    /**
     * Narrower list used when the map becomes ready without location permission, so only that
     * permission is asked for again.
     */
    String[] locpermission = {"android.permission.ACCESS_FINE_LOCATION"};
    /**
     * Makes the camera jump to the first location fix only, at zoom 15. Later fixes leave the
     * camera alone so the driver's own panning is kept.
     */
    private boolean load = false;
    LocationManager locationManager;
    /**
     * Both stay 0.0 until the first fix and are forwarded as strings to PaymentActivity, so a bill
     * opened before any fix carries "0.0".
     */
    double currentLatitude, currentLongitude;
    private View parentLayout;
    private static final String TAG="check_boot";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        // requestPermissions returns at once, so the rest of onCreate runs while any permission
        // dialog is still open.
        grantPermission(permissions);
        FirebaseCrash.setCrashCollectionEnabled(false);
        initUi();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        home();
        startService(new Intent(this, FCMHandler.class));
        parentLayout = findViewById(android.R.id.content);
        // Resets the shared trip flags on every creation; if a ride is active, the status check in
        // onResume writes trip_status again before opening RideActivity.
        new PreferencesManager(this).setInt("trip_status", 0);
        new PreferencesManager(this).setString("engaged", "false");
        Animation animRotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        Animation animBlink = AnimationUtils.loadAnimation(this, R.anim.blink);
        img_rotate.startAnimation(animRotate);
        tv_fetch.startAnimation(animBlink);
        // changeStatusBarColor comes from the base activity and runs after the views are bound by
        // initUi.
        changeStatusBarColor(DashBoardActivity.this);
        version.setText("Version 1.0.4.5");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge follows the stored flag here. onResume runs after onNewIntent, so this check
        // decides the final visibility on every return to the screen.
        if (new PreferencesManager(this).getString("new_noti").equalsIgnoreCase("true")){
            noti_badge.setVisibility(View.VISIBLE);
        }else {
            noti_badge.setVisibility(View.GONE);
        }

        // Both are null on the first resume, so the recentering only happens on later returns, at
        // zoom 16.
        if (map != null) {
            if (loco != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(loco, 16f));
            }
        }
        // The status request is asynchronous, so the stored status applied just below shows first
        // and the server's answer overwrites it when the callback runs.
        initialConditions();
        home();
        String state = new PreferencesManager(this).getString("DRIVER_STATUS");
        if (state.equalsIgnoreCase("online")) {
            showDriverOnline();
        } else {
            showDriverOffline();
        }
        // Calling startService on each resume delivers another start command to ForegroundService
        // if it is already running, rather than creating a second instance.
        startService(new Intent(this, ForegroundService.class));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The badge shows only when the delivered intent carries a "noti" extra; any other intent
        // hides it until onResume re-reads the stored flag.
        if (intent.hasExtra("noti")){
            noti_badge.setVisibility(View.VISIBLE);
        }else {
            noti_badge.setVisibility(View.GONE);
        }
    }

    /**
     * Network is checked before GPS. With no network the map still loads and an internet snackbar
     * shows. With network but GPS off, only the GPS snackbar shows and neither the status request
     * nor the map starts.
     */
    private void initialConditions() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (isNetworkAvailable()) {
            if (locationManager != null) {
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                    // Authenticated with the session_token saved in preferences; the call is
                    // enqueued, so onResponse and onFailure run later on the main thread.
                    Call<CurrentStatusModel> call = new WebClient()
                            .getService()
                            .checkstatus(new PreferencesManager(DashBoardActivity.this).getString("session_token"));
                    call.enqueue(new Callback<CurrentStatusModel>() {
                        @Override
                        public void onResponse(Call<CurrentStatusModel> call, Response<CurrentStatusModel> response) {
                            // isSuccess decides whether the body can be read. Any unsuccessful
                            // response falls to the else branch, which still loads the map.
                            if (CurrentStatusModel.isSuccess(DashBoardActivity.this, response)) {
                                if (response.body().getData().getOnline_status() == 1) {
                                    showDriverOnline();
                                } else {
                                    showDriverOffline();
                                }

                                // Trip_id is stored from every successful status response, whether
                                // or not a ride is in progress.
                                new PreferencesManager(DashBoardActivity.this).setString("Trip_id", response.body().getData().getId());

                                // Resume an ongoing ride, open the bill, or just show the map
                                switch (response.body().getData().getRide_status()) {
                                    // Statuses -4, 1 and 2 share one branch. It reopens
                                    // RideActivity with the trip addresses, the source and
                                    // destination coordinates and the passenger details, and saves
                                    // the same status to trip_status.
                                    case -4:
                                    case 1:
                                    case 2:
                                        Intent intent = new Intent(DashBoardActivity.this, RideActivity.class);
                                        intent.putExtra("tripstatus", response.body().getData().getRide_status());
                                        intent.putExtra("booking_type",response.body().getData().getBooking_type());
                                        intent.putExtra("source_name", response.body().getData().getSource_address());
                                        intent.putExtra("destination_name", response.body().getData().getDestination_address());
                                        intent.putExtra("source_lat", response.body().getData().getSource_lat());
                                        intent.putExtra("source_lng", response.body().getData().getSource_lng());
                                        intent.putExtra("dest_lat", response.body().getData().getDest_lat());
                                        intent.putExtra("dest_lng", response.body().getData().getDest_lng());

                                        intent.putExtra("passenger_name", response.body().getData().getPassenger().getName());
                                        // The picture extra is added only when non-null, so
                                        // RideActivity sees it as absent rather than null.
                                        if (response.body().getData().getPassenger().getPicture() != null) {
                                            intent.putExtra("passenger_pic", response.body().getData().getPassenger().getPicture());
                                        }
                                        intent.putExtra("passenger_rating", response.body().getData().getPassenger().getRating());
                                        intent.putExtra("passenger_mobile", response.body().getData().getPassenger().getMobile());
                                        new PreferencesManager(DashBoardActivity.this).setInt("trip_status", response.body().getData().getRide_status());
                                        startActivity(intent);
                                        break;
                                    // Status 5 opens PaymentActivity with the fare, time,
                                    // distance, payment type and waiting figures from the
                                    // response, plus this screen's own coordinates.
                                    case 5:
                                        Intent myintent = new Intent(DashBoardActivity.this, PaymentActivity.class);
                                        myintent.putExtra("Tripduration", response.body().getData().getTotal_time());

                                        myintent.putExtra("total_fare", response.body().getData().getTotal_fare());
                                        myintent.putExtra("trip_fare", response.body().getData().getBase_fare());
                                        myintent.putExtra("trip_distance", response.body().getData().getTotal_distance());
                                        myintent.putExtra("payment_mode", response.body().getData().getPayment_type());
                                        // String concatenation turns the double into text, so
                                        // before any fix this sends "0.0".
                                        myintent.putExtra("latitude", "" + currentLatitude);
                                        myintent.putExtra("longitude", "" + currentLongitude);
                                        myintent.putExtra("waiting_fare", response.body().getData().getWaiting_fare());
                                        myintent.putExtra("waiting_time", response.body().getData().getWaiting_time());

                                        startActivity(myintent);
                                        break;
                                    // Every other status, 0 included, only loads the map, leaving
                                    // the driver on the dashboard.
                                    default:
                                        setMapDetails();
                                        break;
                                }
                            }else {
                                setMapDetails();
                            }
                        }

                        @Override
                        public void onFailure(Call<CurrentStatusModel> call, Throwable t) {
                            // The network failure message goes into an indefinite snackbar whose
                            // RETRY action runs initialConditions again through the "boot" key.
                            showDashSnackBar("RETRY", t.getMessage(), "boot");
                        }
                    });
                } else {
                    showSnackBar(this, "TURN ON", "Location Service not Available", "gps");
                }
            }
        } else {
            setMapDetails();
            showSnackBar(this, "TURN ON", "Internet Connection not Available", "internet");
        }

    }

    /**
     * actionLabel labels the action, message is the body and key picks the action. Only "boot" does
     * anything; any other key just dismisses the snackbar.
     */
    public void showDashSnackBar(String actionLabel, String message, final String key) {
        Snackbar snackbar;
        // LENGTH_INDEFINITE keeps the bar up until its action is tapped or it is dismissed, so a
        // failed status check stays visible until retried.
        snackbar = Snackbar.make(parentLayout, message, Snackbar.LENGTH_INDEFINITE).setAction(actionLabel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (key) {
                    case "boot":
                        initialConditions();
                        break;
                }

            }
        });
        snackbar.setActionTextColor(Color.WHITE);
        View sbView = snackbar.getView();
        // snackbar_text is the message view inside the design library's Snackbar layout,
        // recoloured here to match the white action text.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Loads the map only when the GPS provider is on; otherwise it shows a snackbar whose "gps"
     * key is handled by the base activity's showSnackBar.
     */
    public void setMapDetails() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                startMap();
            } else {
                showSnackBar(this, "TURN ON", "Location service not Available", "gps");
            }
        }
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Without location permission the map is not kept and only the location permission is
        // requested again, so map stays null until a later startMap call succeeds.
        if (permissionGranded()) {
            map = googleMap;
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            // setMyLocationEnabled needs the fine-location permission at call time. If it is
            // missing, this returns with map assigned but with no location layer and no listener.
            if (ActivityCompat.checkSelfPermission(DashBoardActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            map.setMyLocationEnabled(true);
            map.setTrafficEnabled(false);
            map.setIndoorEnabled(false);
            map.setBuildingsEnabled(true);
            map.getUiSettings().setZoomGesturesEnabled(true);
            // The built-in locate button is hidden; the floating action button bound to
            // location_fab recenters instead.
            map.getUiSettings().setMyLocationButtonEnabled(false);
            map.getUiSettings().setAllGesturesEnabled(true);
            map.getUiSettings().setMapToolbarEnabled(false);
            map.getUiSettings().setZoomControlsEnabled(false);
            // Called on every location update; it is the only place that fills loco and the
            // current coordinates on this screen.
            map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    if (location != null) {

                        // Each coordinate goes through BaseActivity.round with 6 as the second
                        // argument before it is stored and reused for loco.
                        currentLatitude = BaseActivity.round(location.getLatitude(), 6);
                        currentLongitude = BaseActivity.round(location.getLongitude(), 6);

                        loco = new LatLng(currentLatitude, currentLongitude);
                        // Each fix starts this one-second fade. When it ends, the overlay is
                        // removed from layout and the battery-optimization check runs, so that
                        // prompt follows the first fix rather than activity start.
                        rl_loading.animate().alpha(0.0f)
                                .setDuration(1000)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        rl_loading.setVisibility(View.GONE);
                                        checkForWhiteListingApp();
                                    }
                                });
                        // Only the first fix moves the camera (zoom 15); the flag is never reset,
                        // so recentering afterwards goes through onResume or location_fab.
                        if (load != true) {
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(loco, 15f));
                            load = true;
                        }
                    }
                }


             });


        } else {
            grantPermission(locpermission);
        }


    }


    public void startMap() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // getMapAsync delivers the map to onMapReady on this activity. If the fragment is not
        // found, nothing happens and no map is shown.
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (fragment != null) {
            fragment.getMapAsync(this);
        }

    }

    /**
     * Left empty; positions reach this screen through the map's location listener in onMapReady.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void grantPermission(String[] permissions) {

        // Before Android M, permissions are granted at install time, so there is nothing to
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // Only permissions not yet granted are collected; for example, if location is already
        // granted, the dialog asks only for the rest.
        List<String> permissionList = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permissions[i]);
            }
        }

        String[] permissionArray = permissionList.toArray(new String[permissionList.size()]);

        // When every permission is already held, no dialog is shown at all.
        if (permissionArray == null || permissionArray.length == 0) {
            return;
        }
        // The system reports the user's answer through the activity's permission-result callback,
        // tagged with this request code.
        requestPermissions(permissionArray, 4999);
    }

    public void showDriverOffline() {
        status_layout.setCardBackgroundColor(Color.parseColor("#d4d4d4"));
        // setStatus compares this label, so the text set here decides what the next tap on the
        // button does.
        status.setText("OFFLINE");
        status.setTextColor(Color.parseColor("#f2f2f2"));
        img_status.setImageResource(R.drawable.lc_offline);
    }

    public void showDriverOnline() {
        status_layout.setCardBackgroundColor(Color.parseColor("#ffffff"));
        // Mirror of showDriverOffline; the "ONLINE" label makes the next tap call offline().
        status.setText("ONLINE");
        status.setTextColor(Color.parseColor("#b566dd"));
        img_status.setImageResource(R.drawable.lc_online);
    }

    /**
     * Requires GPS and then network. It sends "1" to driverStatus and saves DRIVER_STATUS as
     * "online" only when the response succeeds; an error or failure puts the offline look back.
     */
    public void online() {

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (isNetworkAvailable()) {
                showLoadingDialog();
                // locationManager used above is the one assigned in onCreate and refreshed by
                // initialConditions.
                Call<BasePojo> call = new WebClient().getService().driverStatus(new PreferencesManager(this).getString("session_token"), "1");
                call.enqueue(new Callback<BasePojo>() {
                    @Override
                    public void onResponse(Call<BasePojo> call, Response<BasePojo> response) {
                        hideLoadingDialog();
                        if (BasePojo.isSuccess(DashBoardActivity.this, response)) {
                            new PreferencesManager(DashBoardActivity.this).setString("DRIVER_STATUS", "online");
                            showInfoSnackBar(response.body().getMsg());
                            showDriverOnline();
                        } else {
                            showError(DashBoardActivity.this, response.errorBody());
                            // A rejected request leaves the stored status untouched and redraws
                            // the offline look so the button matches it.
                            showDriverOffline();
                        }
                    }

                    @Override
                    public void onFailure(Call<BasePojo> call, Throwable t) {
                        hideLoadingDialog();
                        showDriverOffline();
                        showInfoSnackBar("Try Again");
                    }
                });
            } else {
                showSnackBar(this, "TURN ON", "Internet not Available", "internet");
            }

        } else {
            showSnackBar(this, "TURN ON", "Location service not Available", "gps");
        }
    }

    /**
     * Same flow as online but sends "2". Only a successful response stores "offline"; on error or
     * failure the online look is restored so the toggle still offers going offline.
     */
    public void offline() {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (isNetworkAvailable()) {
                showLoadingDialog();
                Call<BasePojo> call = new WebClient().getService().driverStatus(new PreferencesManager(this).getString("session_token"), "2");
                call.enqueue(new Callback<BasePojo>() {
                    @Override
                    public void onResponse(Call<BasePojo> call, Response<BasePojo> response) {
                        hideLoadingDialog();
                        if (BasePojo.isSuccess(DashBoardActivity.this, response)) {
                            showInfoSnackBar(response.body().getMsg());
                            new PreferencesManager(DashBoardActivity.this).setString("DRIVER_STATUS", "offline");
                            showDriverOffline();
                        } else {
                            showError(DashBoardActivity.this, response.errorBody());
                            showDriverOnline();
                        }
                    }

                    @Override
                    public void onFailure(Call<BasePojo> call, Throwable t) {
                        hideLoadingDialog();
                        showDriverOnline();
                        showInfoSnackBar("Try Again");
                    }
                });
            } else {
                showSnackBar(this, "TURN ON", "Internet not Available", "internet");
            }

        } else {
            showSnackBar(this, "TURN ON", "Location service not Available", "gps");
        }
    }

    /**
     * Before Android M, location permission counts as granted; afterwards it reflects the current
     * runtime grant.
     */
    private boolean permissionGranded() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }



    /**
     * Same check for the phone-call permission that AdminCall needs.
     */
    private boolean callPermissionGranded() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Besides handling taps, onCreate and onResume call this, so returning from another tab always
     * highlights Home again.
     */
    @OnClick(R.id.tv_home)
    public void home() {
        home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_home_white, 0, 0);
        home.setBackgroundResource(R.color.bottm_nav_color);
        home.setTextColor(Color.parseColor("#FFFFFF"));

        future_trip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_trip_his, 0, 0);
        future_trip.setBackgroundColor(Color.parseColor("#FFFFFF"));
        future_trip.setTextColor(Color.parseColor("#000000"));

        myearnings.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_wallet_pink, 0, 0);
        myearnings.setBackgroundColor(Color.parseColor("#FFFFFF"));
        myearnings.setTextColor(Color.parseColor("#000000"));

        profile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_profile, 0, 0);
        profile.setBackgroundColor(Color.parseColor("#FFFFFF"));
        profile.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Each tab handler highlights its own tab, resets the other three to white with black text,
     * and then starts its activity.
     */
    @OnClick(R.id.tv_future)
    public void future() {
        future_trip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_his_white, 0, 0);
        future_trip.setBackgroundResource(R.color.bottm_nav_color);
        future_trip.setTextColor(Color.parseColor("#FFFFFF"));

        home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_home, 0, 0);
        home.setBackgroundColor(Color.parseColor("#FFFFFF"));
        home.setTextColor(Color.parseColor("#000000"));

        myearnings.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_wallet_pink, 0, 0);
        myearnings.setBackgroundColor(Color.parseColor("#FFFFFF"));
        myearnings.setTextColor(Color.parseColor("#000000"));

        profile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_profile, 0, 0);
        profile.setBackgroundColor(Color.parseColor("#FFFFFF"));
        profile.setTextColor(Color.parseColor("#000000"));
        startActivity(new Intent(DashBoardActivity.this, MyTripsActivity.class));
    }

    @OnClick(R.id.tv_earnings)
    public void earnings() {
        myearnings.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_wallet_white, 0, 0);
        myearnings.setBackgroundResource(R.color.bottm_nav_color);
        myearnings.setTextColor(Color.parseColor("#FFFFFF"));

        home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_home, 0, 0);
        home.setBackgroundColor(Color.parseColor("#FFFFFF"));
        home.setTextColor(Color.parseColor("#000000"));

        future_trip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_trip_his, 0, 0);
        future_trip.setBackgroundColor(Color.parseColor("#FFFFFF"));
        future_trip.setTextColor(Color.parseColor("#000000"));

        profile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_profile, 0, 0);
        profile.setBackgroundColor(Color.parseColor("#FFFFFF"));
        profile.setTextColor(Color.parseColor("#000000"));
        startActivity(new Intent(DashBoardActivity.this, EarningActivity.class));
    }

    @OnClick(R.id.tv_profile)
    public void profile() {
        profile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_profile_white, 0, 0);
        profile.setBackgroundResource(R.color.bottm_nav_color);
        profile.setTextColor(Color.parseColor("#FFFFFF"));

        home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_home, 0, 0);
        home.setBackgroundColor(Color.parseColor("#FFFFFF"));
        home.setTextColor(Color.parseColor("#000000"));

        future_trip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_trip_his, 0, 0);
        future_trip.setBackgroundColor(Color.parseColor("#FFFFFF"));
        future_trip.setTextColor(Color.parseColor("#000000"));


        myearnings.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_wallet_pink, 0, 0);
        myearnings.setBackgroundColor(Color.parseColor("#FFFFFF"));
        myearnings.setTextColor(Color.parseColor("#000000"));
        startActivity(new Intent(DashBoardActivity.this, ProfileActivity.class));
    }

    @OnClick(R.id.img_menu)
    public void menu() {
        drawer.openDrawer(Gravity.START);
    }

    @OnClick(R.id.btn_online)
    public void setStatus() {
        // The comparison ignores case, so the uppercase labels set by showDriverOnline and
        // showDriverOffline match.
        if (status.getText().toString().equalsIgnoreCase("online")) {
            offline();
        } else {
            online();
        }
    }

    @OnClick(R.id.tv_call)
    public void AdminCall() {
        // ACTION_CALL places the call directly without the dialer's confirmation and needs
        // CALL_PHONE. Without it, the full startup permission list is requested and no call is
        // made.
        if (callPermissionGranded()) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // The number dialled is a fixed value written into this line.
            callIntent.setData(Uri.parse("tel:" + "+441632960000"));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            this.startActivity(callIntent);
        } else {
            grantPermission(permissions);
        }
    }

    @OnClick(R.id.img_noti)
    public void Adminnotification() {
        startActivity(new Intent(DashBoardActivity.this, NotificationActivity.class));

    }

    /**
     * Recenters at zoom 16 only once a fix exists; tapping before then does nothing.
     */
    @OnClick(R.id.floatingActionButton1)
    public void location_fab() {
        if (loco != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(loco, 16f));
        }

    }

    @Override
    public void onBackPressed() {
        // Closing the drawer does not return, so that press also arms the exit flag and shows the
        // hint.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (doubleBackToExitPressedOnce) {
            finish();
            // Sends the task to the background after finish, so the launcher is shown instead of
            // any activity beneath.
            moveTaskToBack(true);
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        showInfoSnackBar("Please click BACK again to exit");
        // The flag clears after 2000 ms. Presses at 0 and 1500 ms exit; presses at 0 and 2500 ms
        // just show the hint twice.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    // Ask the user to exempt the app from battery optimizations
    private void checkForWhiteListingApp() {
        // Only Android M and later have battery optimizations. If the app is already exempt
        // nothing opens; otherwise the system exemption dialog opens each time this runs.
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            if (pm != null) {
                if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivity(intent);
                }
            }
        }
    }
}
