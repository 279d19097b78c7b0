// Stand-in for LocationServices of Google Play services' fused location provider
// (com.google.android.gms:play-services-location): the entry point to the fused location client
// (see FusedLocationProviderClient) and the API key a GoogleApiClient connects to.
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API");

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
