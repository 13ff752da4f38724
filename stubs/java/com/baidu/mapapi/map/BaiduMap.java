// Stand-in for Baidu Map SDK's BaiduMap (the map controller), not the vendor's code. It keeps the
// listeners, the marker overlays, the my-location data and the map status; its MapView draws them.
// Before any status is set, the centre is the stand-in location setting (system properties
// stub.location.lat / stub.location.lng, default 39.915 / 116.404) at zoom 12.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    final List<Marker> markers = new ArrayList<Marker>();
    MapStatus status;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView view) {
        this.view = view;
        this.status = new MapStatus(new LatLng(Double.parseDouble(System.getProperty("stub.location.lat", "39.915")),
                Double.parseDouble(System.getProperty("stub.location.lng", "116.404"))), 12f);
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus old = status;
        status = update.applyTo(status);
        view.invalidate();
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(old);
            statusChangeListener.onMapStatusChange(status);
            statusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    /** No animation in the stand-in: the status changes at once, like setMapStatus. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    /** Null while the map view has no size yet (not laid out or gone). */
    public Projection getProjection() {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        return new Projection(status, view.getWidth(), view.getHeight());
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /** A tap at view pixel (x, y): the topmost marker within hitRadius pixels gets it, else the map. */
    void tap(float x, float y, float hitRadius) {
        Projection projection = getProjection();
        if (projection == null) {
            return;
        }
        for (int i = markers.size() - 1; i >= 0; i--) {
            Point p = projection.toScreenLocation(markers.get(i).getPosition());
            if (Math.hypot(p.x - x, p.y - y) <= hitRadius) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(markers.get(i));
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    /** A drag: phase 0 starts, 1 moves the centre by (dx, dy) pixels, 2 finishes. */
    void drag(int phase, float dx, float dy) {
        if (phase == 1) {
            double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, status.zoom));
            // Pans in plain degrees with no Mercator stretch toward the poles, unlike the Baidu
            // SDK's map.
            status = new MapStatus(new LatLng(status.target.latitude + dy * degreesPerPixel,
                    status.target.longitude - dx * degreesPerPixel), status.zoom);
            view.invalidate();
        }
        if (statusChangeListener != null) {
            if (phase == 0) {
                statusChangeListener.onMapStatusChangeStart(status);
            } else if (phase == 1) {
                statusChangeListener.onMapStatusChange(status);
            } else {
                statusChangeListener.onMapStatusChangeFinish(status);
            }
        }
    }
}
