// Local stand-in for the Play services location library class FusedLocationProviderApi.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/** Needs a location permission; hands the LocationManager's GPS fixes to the listener on the main looper while its client is connected. */
public class FusedLocationProviderApi {
    private final Map<LocationListener, android.location.LocationListener> updates = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public void requestLocationUpdates(final GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        Context context = client.getContext();
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            throw new SecurityException("Location permission not held");
        removeLocationUpdates(client, listener);
        final LocationManager manager = manager(client);
        android.location.LocationListener gps = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (client.isConnected()) {
                    listener.onLocationChanged(location);
                } else {
                    manager.removeUpdates(this);
                    updates.remove(listener, this);
                }
            }
        };
        updates.put(listener, gps);
        // Only the GPS provider is used, and only fastestInterval sets the rate; priority,
        // interval and maxWaitTime are ignored here. Play services instead fuses location sources
        // and aims for the requested interval and priority.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.fastestInterval, 0, gps, Looper.getMainLooper());
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener gps = updates.remove(listener);
        if (gps != null) manager(client).removeUpdates(gps);
    }

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
