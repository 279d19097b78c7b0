// Stand-in for OnMapReadyCallback of the Google Maps Android API (com.google.android.gms:play-services-maps):
// told, on the main thread, once SupportMapFragment's map is there.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
