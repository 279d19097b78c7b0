// Stand-in for Api of Google Play services' client library (com.google.android.gms:play-services-base):
// names a Play services API that a GoogleApiClient connects to (such as LocationServices.API).
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {
    public interface ApiOptions {
        interface NoOptions extends ApiOptions {
        }
    }

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
