// Stand-in for LocationCallback of Google Play services' fused location provider
// (com.google.android.gms:play-services-location): receives the updates that
// FusedLocationProviderClient.requestLocationUpdates asked for.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
