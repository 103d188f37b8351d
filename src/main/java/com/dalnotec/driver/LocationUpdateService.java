/*
 * Runs as a started, unbound service that connects to Google Play services and requests fused
 * location updates while it runs. onCreate reads the driver id and builds the API client.
 * onStartCommand either connects the client or, when the "stopservice" extra is set, stops
 * updates. Once connected, onConnected builds the request and subscribes the inner listener, which
 * records each fix and stops the service when no session token is stored. Shutdown goes through
 * stopLocationUpdates, which unsubscribes and disconnects.
 */
package com.dalnotec.driver;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;

public class LocationUpdateService extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private final static String TAG = "DRIVER";
    /**
     * Milliseconds between updates, used for both the normal and the fastest interval.
     */
    private final static int LOCATION_INTERVAL = 100;
    private final static float LOCATION_DISTANCE = 0;

    private LocationRequest mLocationRequest;

    private LocationListener locationListener;

    private LocationManager mLocationManager = null;

    private double currentLat, currentLng;
    private SharedPreferences pref;
    private String driverId;
    private GoogleApiClient mGoogleApiClient;

    @Override
    public IBinder onBind(Intent intent) {
        Log.v("responce", "inside intent - location");
        // Null means clients cannot bind; the service is driven only by start intents.
        return null;

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v("responce", "onLocationChanged: onStartCommand");
        super.onStartCommand(intent, flags, startId);
        boolean stopservice = false;
        // A restart after START_STICKY delivers a null intent, which leaves stopservice false, so
        // the client reconnects.
        if (intent != null) {
            stopservice = intent.getBooleanExtra("stopservice", false);
        }
        System.out.println("stopservice " + stopservice);
        locationListener = new LocationListener();
        if (stopservice) {
            stopLocationUpdates();
        } else {
            // Connects only when needed; the updates themselves start later, in onConnected.
            if (!mGoogleApiClient.isConnected())
                mGoogleApiClient.connect();
        }
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        Log.v("responce", "onLocationChanged: onCreate");

        pref = getSharedPreferences("driver_app", MODE_PRIVATE);
        driverId = pref.getString("driver_id", "");

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    public void onDestroy() {
        Log.v("responce", "onLocationChanged: onDestroy");
        stopLocationUpdates();
        super.onDestroy();
    }

    public void stopLocationUpdates() {
        // Does nothing when the client is not connected, so calling it from onDestroy after a stop
        // request has no further effect.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, locationListener);
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.v("responce", "onLocationChanged: Connection Failed");
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.v("responce", "onLocationChanged: connected");
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mLocationRequest.setInterval(LOCATION_INTERVAL);
        mLocationRequest.setFastestInterval(LOCATION_INTERVAL);
        startLocationUpates();
    }

    private void startLocationUpates() {
        // Without fine location permission the method returns silently, and no updates are
        // requested for this connection.
        if (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, locationListener);
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.v("responce", "onLocationChanged: connection susspended");
    }

    private class LocationListener implements
            com.google.android.gms.location.LocationListener {

        public LocationListener() {
        }

        @Override
        public void onLocationChanged(Location location) {
            Log.v("responce", "onLocationChanged: " + location);
            currentLat = location.getLatitude();
            currentLng = location.getLongitude();
            // An empty stored session token counts as logged out: stopSelf ends the service, and
            // onDestroy then removes the updates.
            String session_token = new PreferencesManager(getApplicationContext()).getString("session_token");
            if (session_token.trim().length() == 0)
                stopSelf();
            else
                Log.v("responce", "onLocationChanged: " + currentLat + "," + currentLng);
        }
    }
}
