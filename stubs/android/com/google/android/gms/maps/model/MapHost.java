// Part of the stand-in for the Google Maps Android API (com.google.android.gms:play-services-maps):
// the map a Marker or Polyline belongs to, told when one changes (the real library hides the
// same link behind its own internal types).
package com.google.android.gms.maps.model;

public interface MapHost {
    void onChanged();

    void showInfoWindow(Marker marker);

    void hideInfoWindow(Marker marker);

    void removePolyline(Polyline polyline);
}
