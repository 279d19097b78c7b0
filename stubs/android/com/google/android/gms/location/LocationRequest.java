// Stand-in for LocationRequest of Google Play services' fused location provider
// (com.google.android.gms:play-services-location), which needs the Play services host app.
// Says how often and how precisely FusedLocationProviderClient asks Android's LocationManager.
package com.google.android.gms.location;

public class LocationRequest {
    /** Asks the most precise providers (GPS as well as network). */
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    /** Any other priority asks the network provider (and GPS while the network provider is off). */
    static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long interval = 60 * 60 * 1000L;
    private long fastestInterval = 10 * 60 * 1000L;

    public LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public int getPriority() {
        return priority;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /** Milliseconds wished between updates. */
    public long getInterval() {
        return interval;
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    /** Updates never come closer together than this many milliseconds. */
    public long getFastestInterval() {
        return fastestInterval;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }
}
