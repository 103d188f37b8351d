/*
 * Sends the device's location to the web service from a foreground service that holds a persistent
 * notification and a partial wake lock. Fused location fixes arrive in onLocationChanged, which
 * stores the latest coordinates in volatile fields and computes a bearing toward the last position
 * the server accepted. A Timer thread runs callApi every 12 seconds to post them. A successful
 * reply stores the server frequency and the sent coordinates, which become the next bearing
 * reference. On task removal, low memory, or destruction while logout is "false", a one-shot alarm
 * aimed at AlarmManagerReceiver is set for 150 seconds later.
 */
package com.dalnotec.driver.view.Service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.view.Constants;
import com.dalnotec.driver.view.Receiver.AlarmManagerReceiver;
import com.dalnotec.driver.view.activity.SplashActivity;
import com.dalnotec.driver.view.model.LocationChangeModel;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForegroundService extends Service implements
        LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static final int GPS_NOTIFICATION = 1;
    private static final String TAG = "FreqLocationService";
    /**
     * Used only as the location request's max wait time, so fixes may be batched for up to 5000
     * ms.
     */
    private static final int UPDATE_INTERVAL_IN_SECONDS = 5;
    private static final int ALARM_REQUEST_CODE = 1;
    /**
     * Written by onLocationChanged and read on the Timer thread, hence volatile. 0.0 means no fix
     * yet and makes callApi skip its post.
     */
    private volatile double latitude = 0.0;
    private volatile double longitude = 0.0;
    private PowerManager.WakeLock wakeLock;
    /**
     * Milliseconds before the first timer run. A successful reply overwrites it, but the new value
     * only matters when updateLocation next builds a timer.
     */
    private long frequency = 5000;
    private GoogleApiClient googleApiClient;
    private float rotating_angle = 0;

    public void onCreate() {
        super.onCreate();
        // Power manager for acquiring a wake lock if need be.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager != null) {
            // Only created here; onStartCommand acquires it. The field stays null if no
            // PowerManager is returned.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
        }
        // Acquire a Google API client
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Run in the foreground with a persistent notification
        startForeground(GPS_NOTIFICATION, notifyUserThatLocationServiceStarted());
        // Cancels any earlier timer before making a new one, so repeated starts never leave two
        // timers posting.
        updateLocation();
        googleApiClient.connect();
        // A partial wake lock keeps the CPU running so the timer keeps firing with the screen off.
        // It is taken once however often the service is started; onDestroy releases it only if it
        // is held.
        if (!wakeLock.isHeld()) wakeLock.acquire();
        // An alarm's start holds AlarmManagerReceiver's wake lock until it is completed here.
        if (intent != null) AlarmManagerReceiver.completeWakefulIntent(intent);
        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // then runs again, possibly with a null intent.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Tapping opens SplashActivity. FLAG_CANCEL_CURRENT cancels any earlier pending intent before
     * a new one is made, and setOngoing keeps the notification from being swiped away.
     */
    private Notification notifyUserThatLocationServiceStarted() {
        Intent notificationIntent = new Intent(this, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0,
                notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.lc_app_icon);
        // The notification builder
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.lc_png)
                .setLargeIcon(Bitmap.createScaledBitmap(icon, icon.getWidth(), icon.getHeight(), false))
                .setContentTitle(getString(R.string.app_name) + " App is Running")
                .setContentText("Tap to open " + getString(R.string.app_name))
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(false)
                .setOngoing(true);
        // From Android 8.0 a notification must name a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) builder.setChannelId(Constants.NOTIFICATION_CHANNEL_ID);

        return builder.build();
    }

    /**
     * Sets one RTC_WAKEUP alarm 150000 ms (2.5 minutes) from now. Request code 1 with
     * FLAG_UPDATE_CURRENT gives the same PendingIntent on every call, so a newer alarm replaces a
     * pending one rather than adding a second.
     */
    private void startAlarmManager() {
        AlarmManager aManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (aManager != null) {
            PendingIntent pending = PendingIntent.getBroadcast(
                    this,
                    ALARM_REQUEST_CODE,
                    new Intent(this, AlarmManagerReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            int alarmType = android.app.AlarmManager.RTC_WAKEUP;
            long triggerTime = System.currentTimeMillis() + 150000;
            // setExactAndAllowWhileIdle can fire during Doze. On 4.4 and 5.x setExact is needed
            // because plain set may be deferred there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                aManager.setExactAndAllowWhileIdle(alarmType, triggerTime, pending);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                aManager.setExact(alarmType, triggerTime, pending);
            } else {
                aManager.set(alarmType, triggerTime, pending);
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        startAlarmManager();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Runs when the user removes the app's task from recents.
        startAlarmManager();
    }

    /**
     * Stops location updates, the wake lock and the timer first. A "logout" value equal to
     * "false", ignoring case, then schedules the alarm; any other value calls stopSelf.
     */
    public void onDestroy() {
        googleApiClient.disconnect();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (timer != null) timer.cancel();
        PreferencesManager preferencesManager = new PreferencesManager(this);
        if (preferencesManager.getString("logout").equalsIgnoreCase("false")) {
            startAlarmManager();
        } else {
            stopSelf();
        }
        super.onDestroy();
    }

    /**
     * Get the {@link LocationRequest}  to be used as parameter to update the location
     *
     * @return locationRequest
     */
    private LocationRequest getLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(TimeUnit.SECONDS.toMillis(0));
        locationRequest.setFastestInterval(TimeUnit.SECONDS.toMillis(0));
        // Interval 0 asks for fixes as often as the provider can give them; the max wait lets them
        // be delivered in batches.
        locationRequest.setMaxWaitTime(TimeUnit.SECONDS.toMillis(UPDATE_INTERVAL_IN_SECONDS));
        return locationRequest;
    }


    Timer timer;

    /**
     * First run after frequency ms (5000 by default), then every 12000 ms at a fixed rate, each
     * run on the Timer's own thread.
     */
    private void updateLocation() {
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                callApi();
            }
        }, frequency, 12000L);
    }

    private void callApi() {
        // A coordinate of exactly 0 means no fix has arrived. With no connected network nothing is
        // sent and the next tick tries again.
        if (latitude != 0 && longitude != 0 && isServiceNetworkAvailable()) {
            new WebClient().getService().locationChange(new PreferencesManager(getApplicationContext()).getString("session_token"),
                    latitude + "", longitude + "", round(rotating_angle, 2) + "").enqueue(new Callback<LocationChangeModel>() {
                @Override
                public void onResponse(@NonNull Call<LocationChangeModel> call, @NonNull Response<LocationChangeModel> response) {
                    if (LocationChangeModel.isSuccess(getApplicationContext(), response.body(), false)) {
                        Log.e("LOCATION", "location updated");
                        frequency = Long.parseLong(response.body().getData().getFrequency());
                        new PreferencesManager(getApplicationContext()).setString("frequency", frequency + "");
                        // The coordinates just posted become the reference that onLocationChanged
                        // measures the bearing against.
                        new PreferencesManager(getApplicationContext()).setString("bear_lat", latitude + "");
                        new PreferencesManager(getApplicationContext()).setString("bear_lng", longitude + "");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LocationChangeModel> call, @NonNull Throwable t) {
                }
            });
        }
    }

    public boolean isServiceNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Scales by 10^places, rounds half up to a long, and scales back: round(123.4567, 2) gives
     * 12345.67, then 12346, then 123.46. Negative places throw IllegalArgumentException.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }


    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * A failed connection is neither reported nor retried, so onConnected never runs and no fixes
     * arrive.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            // Without location permission the SecurityException is only logged and no fixes
            // arrive.
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, getLocationRequest(), this);
        } catch (SecurityException securityException) {
            Log.e(TAG, "Exception while requesting location updates", securityException);
        }
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        Log.e("LOCATION", "LOCATION : " + newLocation);
        // Fixes with a zero latitude or longitude are dropped, which keeps zero meaning "no fix"
        // for callApi.
        if (newLocation != null && newLocation.getLatitude() != 0 && newLocation.getLongitude() != 0) {
            latitude = newLocation.getLatitude();
            longitude = newLocation.getLongitude();
            Location currentBearing = new Location("");
            currentBearing.setLatitude(newLocation.getLatitude());
            currentBearing.setLongitude(newLocation.getLongitude());

            Location lastBearing = new Location("");
            lastBearing.setLatitude(Double.parseDouble(new PreferencesManager(getApplicationContext()).getString("bear_lat")));
            lastBearing.setLongitude(Double.parseDouble(new PreferencesManager(getApplicationContext()).getString("bear_lng")));
            // Updated only when a stored position other than (0, 0) exists. bearingTo gives
            // degrees east of true north, from -180 to 180, from the current fix toward the
            // earlier one, so rotating_angle points back along the path.
            if (lastBearing.getLatitude() != 0 || lastBearing.getLongitude() != 0)
                rotating_angle = currentBearing.bearingTo(lastBearing);
        }
    }
}
