// Stand-in for Baidu Map SDK's Projection: converts between view pixels and LatLng. Plain
// equirectangular mapping around the status centre: the view centre is the status target and one
// pixel spans 360 / (256 * 2^zoom) degrees in both directions.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final LatLng centre;
    private final double degreesPerPixel;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.centre = status.target;
        this.degreesPerPixel = 360.0 / (256.0 * Math.pow(2, status.zoom));
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point point) {
        // Linear in latitude here, unlike the SDK's Mercator-projected map.
        return new LatLng(centre.latitude - (point.y - height / 2.0) * degreesPerPixel,
                centre.longitude + (point.x - width / 2.0) * degreesPerPixel);
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(width / 2.0 + (latLng.longitude - centre.longitude) / degreesPerPixel),
                (int) Math.round(height / 2.0 - (latLng.latitude - centre.latitude) / degreesPerPixel));
    }
}
