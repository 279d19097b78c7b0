// Stand-in for CameraPosition of the Google Maps Android API (com.google.android.gms:play-services-maps):
// where the map's camera looks (target) and how near (zoom; each step doubles the scale).
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
