// Stand-in for UiSettings of the Google Maps Android API (com.google.android.gms:play-services-maps):
// which controls and gestures the stand-in map offers.
package com.google.android.gms.maps;

public final class UiSettings {
    private final Runnable onChanged;
    private boolean zoomControlsEnabled;
    private boolean myLocationButtonEnabled = true;
    private boolean scrollGesturesEnabled = true;

    UiSettings(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    /** The + and - buttons at the lower right. */
    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        onChanged.run();
    }

    /** The button at the upper right that moves the camera to the user (shown with the my-location layer). */
    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
        onChanged.run();
    }

    /** Dragging moves the camera. */
    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }
}
