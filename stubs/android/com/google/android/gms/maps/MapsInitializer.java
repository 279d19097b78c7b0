// Stand-in for MapsInitializer of the Google Maps Android API (com.google.android.gms:play-services-maps).
// The real one loads the map engine from the Play services host app, which these machines lack;
// the stand-in map needs nothing loaded, so it answers success (0) at once.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return 0;
    }
}
