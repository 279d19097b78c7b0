// Stand-in for Projection of the Google Maps Android API (com.google.android.gms:play-services-maps):
// turns points of the earth into pixels of the map view and back, for the camera at the moment it
// was asked for (Web Mercator: at zoom z the world is 256 * 2^z dp wide).
package com.google.android.gms.maps;

import android.graphics.Point;
import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final double worldSize;
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, int width, int height, float density) {
        this.worldSize = worldSize(zoom, density);
        this.centerX = worldX(target.longitude, worldSize);
        this.centerY = worldY(target.latitude, worldSize);
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng point) {
        PointF exact = toScreen(point);
        return new Point(Math.round(exact.x), Math.round(exact.y));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = centerX + point.x - width / 2.0;
        double y = centerY + point.y - height / 2.0;
        return new LatLng(latitudeAt(y, worldSize), longitudeAt(x, worldSize));
    }

    PointF toScreen(LatLng point) {
        double dx = worldX(point.longitude, worldSize) - centerX;
        // the shorter way round the world
        if (dx > worldSize / 2) {
            dx -= worldSize;
        } else if (dx < -worldSize / 2) {
            dx += worldSize;
        }
        double dy = worldY(point.latitude, worldSize) - centerY;
        return new PointF((float) (width / 2.0 + dx), (float) (height / 2.0 + dy));
    }

    /** Where the world's left and top edges fall on the view. */
    PointF worldOrigin() {
        return new PointF((float) (width / 2.0 - centerX), (float) (height / 2.0 - centerY));
    }

    double worldSize() {
        return worldSize;
    }

    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2, zoom);
    }

    static double worldX(double longitude, double size) {
        return (longitude + 180.0) / 360.0 * size;
    }

    static double worldY(double latitude, double size) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    static double longitudeAt(double x, double size) {
        return x / size * 360.0 - 180.0;
    }

    static double latitudeAt(double y, double size) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
    }
}
