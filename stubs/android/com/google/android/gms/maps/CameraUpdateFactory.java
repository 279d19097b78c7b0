// Stand-in for CameraUpdateFactory of the Google Maps Android API (com.google.android.gms:play-services-maps):
// the camera moves the app asks the stand-in map for.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /** Centres on the point, keeping the zoom. */
    public static CameraUpdate newLatLng(LatLng point) {
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition(point, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng point, float zoom) {
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition(point, zoom, current.tilt, current.bearing));
    }

    /** Centres on the bounds at the highest zoom that shows them whole, padding pixels kept free at each edge. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, width, height, density) -> {
            double west = Projection.worldX(bounds.southwest.longitude, 1);
            double east = Projection.worldX(bounds.northeast.longitude, 1);
            double north = Projection.worldY(bounds.northeast.latitude, 1);
            double south = Projection.worldY(bounds.southwest.latitude, 1);
            double spanX = east - west;
            double spanY = south - north;
            double tile = Projection.worldSize(0, density);
            double freeX = Math.max(1, width - 2.0 * padding);
            double freeY = Math.max(1, height - 2.0 * padding);
            double zoom = GoogleMap.MAX_ZOOM;
            if (spanX > 0) {
                zoom = Math.min(zoom, log2(freeX / (spanX * tile)));
            }
            if (spanY > 0) {
                zoom = Math.min(zoom, log2(freeY / (spanY * tile)));
            }
            LatLng center = new LatLng(Projection.latitudeAt(north + spanY / 2, 1), Projection.longitudeAt(west + spanX / 2, 1));
            return new CameraPosition(center, (float) zoom, current.tilt, current.bearing);
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
