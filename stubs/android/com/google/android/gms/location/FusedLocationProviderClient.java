// Stand-in for FusedLocationProviderClient of Google Play services' fused location provider
// (com.google.android.gms:play-services-location). The real client asks the Play services host
// app, which these machines lack; this one hands on to Android's own LocationManager (which
// Robolectric serves) and answers with Tasks of the real play-services-tasks library.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final Context context;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    public FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The newest last known fix of the enabled providers; null when none has one. Fails with a
     * SecurityException when the app holds no location permission.
     */
    public Task<Location> getLastLocation() {
        LocationManager manager = locationManager();
        Location newest = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(newest);
    }

    /**
     * Each fix the providers chosen by the request's priority report is handed to the callback
     * on the given looper (the calling thread's when null, else the main thread's). A callback
     * asked for again replaces its earlier request.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        Looper target = looper != null ? looper : Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                List<Location> fixes = new ArrayList<>();
                fixes.add(location);
                callback.onLocationResult(LocationResult.create(fixes));
            }
        };
        LocationManager manager = locationManager();
        try {
            for (String provider : providers(manager, request)) {
                manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, target);
            }
        } catch (SecurityException e) {
            manager.removeUpdates(listener);
            return Tasks.forException(e);
        }
        listeners.put(callback, listener);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager().removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    private static List<String> providers(LocationManager manager, LocationRequest request) {
        List<String> all = manager.getAllProviders();
        List<String> chosen = new ArrayList<>();
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (all.contains(LocationManager.GPS_PROVIDER)
                && (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY || !network)) {
            chosen.add(LocationManager.GPS_PROVIDER);
        }
        if (all.contains(LocationManager.NETWORK_PROVIDER)) {
            chosen.add(LocationManager.NETWORK_PROVIDER);
        }
        if (chosen.isEmpty()) {
            for (String provider : all) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    chosen.add(provider);
                }
            }
        }
        return chosen;
    }
}
