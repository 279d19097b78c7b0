// Stand-in for GoogleMap of the Google Maps Android API (com.google.android.gms:play-services-maps),
// whose map engine comes from the Play services host app these machines lack. This map keeps its
// camera, markers, polylines and info window, draws them in SupportMapFragment's view, and tells
// the listeners the app sets: a tap on a marker, on its info window or on the map, and camera idle
// after each camera move (moves are made at once, without animation).
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapHost;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its state in plain lists and fields, calls the app's listeners straight from tap, and has
 * every change only invalidate the view given to attach. A tap hits the last-added marker first.
 * Unlike the library's map, nothing here checks which thread a call comes from.
 */
public class GoogleMap {
    public interface OnMarkerClickListener {
        /** True when the click was handled; false lets the map centre on the marker and open its info window. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        /** The whole window, or null to have getInfoContents framed by the map. */
        View getInfoWindow(Marker marker);

        /** The window's contents, or null for the marker's title and snippet. */
        View getInfoContents(Marker marker);
    }

    /**
     * This is a fixed ceiling here. The library's map has a highest zoom that depends on the map
     * type and the place shown.
     */
    static final float MAX_ZOOM = 21f;

    final Context context;
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings(this::redraw);
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private float minZoom = 2f;
    private boolean myLocationEnabled;
    private View view;
    Marker infoWindowMarker;
    View infoWindow;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    private final MapHost host = new MapHost() {
        @Override
        public void onChanged() {
            redraw();
        }

        @Override
        public void showInfoWindow(Marker marker) {
            infoWindowMarker = marker;
            infoWindow = makeInfoWindow(marker);
            redraw();
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (infoWindowMarker == marker) {
                infoWindowMarker = null;
                infoWindow = null;
                redraw();
            }
        }

        @Override
        public void removePolyline(Polyline polyline) {
            polylines.remove(polyline);
            redraw();
        }
    };

    GoogleMap(Context context) {
        this.context = context;
    }

    void attach(View view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        // Before the view is laid out, width and height fall back to the display's size, so a
        // bounds update is worked out for the whole screen. The library's map throws an
        // IllegalStateException for a bounds move made before layout.
        setCamera(update.move.apply(camera, width(), height(), density()));
        cameraIdle();
    }

    /** Moves at once, as moveCamera does. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, host);
        markers.add(marker);
        redraw();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, host);
        polylines.add(polyline);
        redraw();
        return polyline;
    }

    /** Removes every marker and polyline. */
    public void clear() {
        markers.clear();
        polylines.clear();
        infoWindowMarker = null;
        infoWindow = null;
        redraw();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(camera.target, camera.zoom, width(), height(), density());
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
        setCamera(camera);
    }

    /** The my-location layer: a dot at the device's last known position. */
    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // No location permission is checked here. The library's map throws a SecurityException
        // when the app holds neither location permission.
        myLocationEnabled = enabled;
        redraw();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    // ---- for the map's view

    /** A tap at view pixel (x, y): the info window, else the topmost marker there, else the map. */
    void tap(float x, float y) {
        Projection projection = getProjection();
        if (infoWindow != null && infoWindowRect(projection, infoWindowMarker).contains(x, y)) {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(infoWindowMarker);
            }
            return;
        }
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (markerRect(projection, marker).contains(x, y)) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                    host.showInfoWindow(marker);
                }
                return;
            }
        }
        if (infoWindowMarker != null) {
            host.hideInfoWindow(infoWindowMarker);
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    /** Drags the map by (dx, dy) pixels; camera idle follows when the drag ends. */
    void pan(float dx, float dy) {
        Projection projection = getProjection();
        LatLng target = projection.fromScreenLocation(new Point(Math.round(width() / 2f + dx), Math.round(height() / 2f + dy)));
        setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing));
    }

    void cameraIdle() {
        mainThread.post(() -> {
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }

    RectF markerRect(Projection projection, Marker marker) {
        PointF at = projection.toScreen(marker.getPosition());
        float width = StandInMapView.markerWidth(this, marker);
        float height = StandInMapView.markerHeight(this, marker);
        float left = at.x - marker.getAnchorU() * width;
        float top = at.y - marker.getAnchorV() * height;
        return new RectF(left, top, left + width, top + height);
    }

    RectF infoWindowRect(Projection projection, Marker marker) {
        RectF pin = markerRect(projection, marker);
        float left = pin.centerX() - infoWindow.getMeasuredWidth() / 2f;
        return new RectF(left, pin.top - infoWindow.getMeasuredHeight(), left + infoWindow.getMeasuredWidth(), pin.top);
    }

    int width() {
        return view != null && view.getWidth() > 0 ? view.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
    }

    int height() {
        return view != null && view.getHeight() > 0 ? view.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
    }

    float density() {
        return context.getResources().getDisplayMetrics().density;
    }

    private void setCamera(CameraPosition position) {
        float zoom = Math.max(minZoom, Math.min(MAX_ZOOM, position.zoom));
        camera = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        redraw();
    }

    private void redraw() {
        if (view != null) {
            view.invalidate();
        }
    }

    private View makeInfoWindow(Marker marker) {
        View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        if (window == null) {
            View contents = infoWindowAdapter != null ? infoWindowAdapter.getInfoContents(marker) : null;
            if (contents == null) {
                if (marker.getTitle() == null) {
                    return null;
                }
                LinearLayout lines = new LinearLayout(context);
                lines.setOrientation(LinearLayout.VERTICAL);
                TextView title = new TextView(context);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                title.setTextColor(Color.BLACK);
                title.setText(marker.getTitle());
                lines.addView(title);
                if (marker.getSnippet() != null) {
                    TextView snippet = new TextView(context);
                    snippet.setTextColor(Color.DKGRAY);
                    snippet.setText(marker.getSnippet());
                    lines.addView(snippet);
                }
                contents = lines;
            }
            FrameLayout frame = new FrameLayout(context);
            int padding = Math.round(8 * density());
            frame.setPadding(padding, padding, padding, padding);
            frame.setBackgroundColor(Color.WHITE);
            frame.addView(contents, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            window = frame;
        }
        window.measure(View.MeasureSpec.makeMeasureSpec(width(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        return window;
    }
}
