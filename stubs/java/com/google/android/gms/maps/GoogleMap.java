// Local stand-in for the Play services maps library class GoogleMap.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** Camera and markers are plain state; the my-location layer follows the GPS provider. */
public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private final LocationListener gps = this::onFix;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean traffic, indoor = true, buildings = true, myLocationEnabled, resumed;
    private LatLng target;
    private float zoom;
    private Location myLocation;
    private OnMyLocationChangeListener myLocationChangeListener;

    GoogleMap(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setTrafficEnabled(boolean enabled) {
        traffic = enabled;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoor = enabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildings = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
    }

    /**
     * Returns nothing in this stub, while Play services returns the Marker it adds to the map.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            throw new SecurityException("Location permission not held");
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (resumed) follow(enabled);
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    void setResumed(boolean resumed) {
        if (resumed != this.resumed && myLocationEnabled) follow(resumed);
        this.resumed = resumed;
    }

    private void follow(boolean on) {
        if (!on) {
            locationManager.removeUpdates(gps);
            return;
        }
        // Here the my-location layer takes fixes only from the GPS provider, and only while the
        // map is resumed. The last known GPS fix is posted once, as a first location, when none
        // has arrived yet.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gps, Looper.getMainLooper());
        final Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null && myLocation == null) handler.post(() -> {
            if (myLocation == null && myLocationEnabled) onFix(last);
        });
    }

    private void onFix(Location location) {
        myLocation = location;
        if (myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(location);
    }
}
