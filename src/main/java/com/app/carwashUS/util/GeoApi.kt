package com.app.carwashUS.util

import com.app.config.ApplicationConfig
import com.google.maps.GeoApiContext

/**
 * The Directions client of the home and stores screens. Its host is the app's API server (a
 * setting, see ApplicationConfig.baseUrl), which answers maps/api/directions/json.
 */
fun geoApiContext(apiKey: String): GeoApiContext {
    val builder = GeoApiContext.Builder().apiKey(apiKey)
    // google-maps-services keeps its base-URL override package-private.
    GeoApiContext.Builder::class.java.getDeclaredMethod("baseUrlOverride", String::class.java)
        .apply { isAccessible = true }
        .invoke(builder, ApplicationConfig().baseUrl.trimEnd('/'))
    return builder.build()
}
