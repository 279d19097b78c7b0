// Part of the stand-in for the Google Maps Android API (com.google.android.gms:play-services-maps):
// the view SupportMapFragment shows. It draws the stand-in GoogleMap (a plain tile grid for the
// ground, then polylines, the my-location dot, markers, the open info window and the controls)
// and turns taps and drags into the map's clicks and camera moves.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

@SuppressLint("ViewConstructor")
final class StandInMapView extends View {
    private static final int LAND = Color.rgb(0xe8, 0xe6, 0xdf);
    private static final int SEA = Color.rgb(0xaa, 0xd3, 0xdf);
    private static final int GRID = Color.rgb(0xd6, 0xd3, 0xca);
    private static final int PIN = Color.rgb(0xea, 0x43, 0x35);
    private static final int USER = Color.rgb(0x42, 0x85, 0xf4);

    private final GoogleMap map;
    private final GestureDetector gestures;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dragging;

    StandInMapView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        map.attach(this);
        // Only taps and drags are recognised here, whereas the library's map also zooms on pinch
        // and double tap; zooming this map goes through the + and − buttons or camera calls alone.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float dx, float dy) {
                if (!map.getUiSettings().isScrollGesturesEnabled()) {
                    return false;
                }
                dragging = true;
                map.pan(dx, dy);
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            map.cameraIdle();
        }
        return handled || super.onTouchEvent(event);
    }

    private void tap(float x, float y) {
        float size = button();
        if (map.getUiSettings().isZoomControlsEnabled()) {
            if (zoomInRect(size).contains(x, y)) {
                zoomBy(1);
                return;
            }
            if (zoomOutRect(size).contains(x, y)) {
                zoomBy(-1);
                return;
            }
        }
        if (showsLocationButton() && locationButtonRect(size).contains(x, y)) {
            Location location = lastKnownLocation();
            if (location != null) {
                map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
            return;
        }
        map.tap(x, y);
    }

    private void zoomBy(float step) {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(map.getCameraPosition().target, map.getCameraPosition().zoom + step));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Projection projection = map.getProjection();
        drawGround(canvas, projection);
        for (Polyline polyline : map.polylines) {
            drawPolyline(canvas, projection, polyline);
        }
        if (map.isMyLocationEnabled()) {
            Location location = lastKnownLocation();
            if (location != null) {
                // Only the dot is drawn, with no accuracy circle around it as the library's
                // my-location layer draws.
                PointF at = projection.toScreen(new LatLng(location.getLatitude(), location.getLongitude()));
                float radius = 7 * density();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(at.x, at.y, radius * 1.4f, paint);
                paint.setColor(USER);
                canvas.drawCircle(at.x, at.y, radius, paint);
            }
        }
        for (Marker marker : map.markers) {
            drawMarker(canvas, projection, marker);
        }
        if (map.infoWindow != null && map.infoWindowMarker != null) {
            RectF at = map.infoWindowRect(projection, map.infoWindowMarker);
            canvas.save();
            canvas.translate(at.left, at.top);
            map.infoWindow.draw(canvas);
            canvas.restore();
        }
        drawControls(canvas);
    }

    private void drawGround(Canvas canvas, Projection projection) {
        canvas.drawColor(SEA);
        PointF origin = projection.worldOrigin();
        float worldSize = (float) projection.worldSize();
        float top = Math.max(0, origin.y);
        float bottom = Math.min(getHeight(), origin.y + worldSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(LAND);
        canvas.drawRect(0, top, getWidth(), bottom, paint);
        float tile = (float) Projection.worldSize(0, density());
        paint.setColor(GRID);
        paint.setStrokeWidth(density());
        for (float x = ((origin.x % tile) + tile) % tile; x < getWidth(); x += tile) {
            canvas.drawLine(x, top, x, bottom, paint);
        }
        for (float y = origin.y; y <= bottom; y += tile) {
            if (y >= top) {
                canvas.drawLine(0, y, getWidth(), y, paint);
            }
        }
    }

    private void drawPolyline(Canvas canvas, Projection projection, Polyline polyline) {
        Path path = new Path();
        boolean first = true;
        for (LatLng point : polyline.getPoints()) {
            PointF at = projection.toScreen(point);
            if (first) {
                path.moveTo(at.x, at.y);
                first = false;
            } else {
                path.lineTo(at.x, at.y);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        // Round joins and caps are always used, whereas the library's polylines default to mitred
        // joins and butt caps unless told otherwise.
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(polyline.getWidth());
        paint.setColor(polyline.getColor());
        canvas.drawPath(path, paint);
    }

    private void drawMarker(Canvas canvas, Projection projection, Marker marker) {
        RectF at = map.markerRect(projection, marker);
        if (marker.getIcon() != null) {
            Bitmap bitmap = marker.getIcon().toBitmap(getContext());
            canvas.drawBitmap(bitmap, at.left, at.top, null);
            return;
        }
        // the default pin: a red head on a short stem ending at the point
        float radius = at.width() / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(PIN);
        canvas.drawCircle(at.centerX(), at.top + radius, radius, paint);
        paint.setStrokeWidth(radius / 3);
        canvas.drawLine(at.centerX(), at.top + radius, at.centerX(), at.bottom, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(at.centerX(), at.top + radius, radius / 3, paint);
    }

    private void drawControls(Canvas canvas) {
        float size = button();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size * 0.6f);
        if (map.getUiSettings().isZoomControlsEnabled()) {
            drawButton(canvas, zoomInRect(size), "+");
            drawButton(canvas, zoomOutRect(size), "\u2212");
        }
        if (showsLocationButton()) {
            RectF rect = locationButtonRect(size);
            drawButton(canvas, rect, "");
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density());
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(rect.centerX(), rect.centerY(), size / 5, paint);
        }
    }

    private void drawButton(Canvas canvas, RectF rect, String label) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRect(rect, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(label, rect.centerX(), rect.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
    }

    private boolean showsLocationButton() {
        return map.isMyLocationEnabled() && map.getUiSettings().isMyLocationButtonEnabled();
    }

    private RectF zoomInRect(float size) {
        float margin = size / 4;
        return new RectF(getWidth() - margin - size, getHeight() - margin - 2 * size, getWidth() - margin, getHeight() - margin - size);
    }

    private RectF zoomOutRect(float size) {
        float margin = size / 4;
        return new RectF(getWidth() - margin - size, getHeight() - margin - size, getWidth() - margin, getHeight() - margin);
    }

    private RectF locationButtonRect(float size) {
        float margin = size / 4;
        return new RectF(getWidth() - margin - size, margin, getWidth() - margin, margin + size);
    }

    private float button() {
        return 40 * density();
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    /** The newest last known fix of the enabled providers; null without one or without permission. */
    private Location lastKnownLocation() {
        // The fix comes from LocationManager's last known locations, which are only read and never
        // requested, whereas the library's my-location layer follows the fused location provider
        // by default; with no stored fix on any enabled provider, the dot is not drawn and the
        // location button moves nothing.
        LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return newest;
    }

    static float markerWidth(GoogleMap map, Marker marker) {
        return marker.getIcon() != null ? marker.getIcon().toBitmap(map.context).getWidth() : 22 * map.density();
    }

    static float markerHeight(GoogleMap map, Marker marker) {
        return marker.getIcon() != null ? marker.getIcon().toBitmap(map.context).getHeight() : 36 * map.density();
    }
}
