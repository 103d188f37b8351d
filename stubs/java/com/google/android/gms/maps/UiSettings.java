// Local stand-in for the Play services maps library class UiSettings.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomGestures = true, myLocationButton = true, allGestures = true, mapToolbar = true, zoomControls;

    UiSettings() {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    /**
     * Only zoom follows; the library also sets scroll, tilt and rotate.
     */
    public void setAllGesturesEnabled(boolean enabled) {
        allGestures = enabled;
        zoomGestures = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }
}
