// Stand-in for Baidu Map SDK's MapView, not the vendor's code: a plain View that draws the
// BaiduMap's state on a light background (a degree grid, markers as red dots, the my-location
// point as a blue dot with its accuracy circle). A tap on a marker goes to the marker click
// listener, a tap elsewhere to the map click listener; a drag pans the map and reports the
// status change (start, change, finish).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in draws no zoom controls, so there is nothing to show or hide. */
    public void showZoomControls(boolean show) {
    }

    /** The stand-in has no render thread to resume or pause. */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Here this only clears the markers and leaves the map usable, whereas Baidu's MapView
     * releases the map itself when destroyed.
     */
    public void onDestroy() {
        map.clear();
    }

    /**
     * This paints a degree grid and dots instead of map tiles, and it ignores each marker's icon
     * and draws a red dot, whereas Baidu's map draws the BitmapDescriptor image.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xEE, 0xF2, 0xE6));
        Projection projection = map.getProjection();
        if (projection == null) {
            return;
        }
        MapStatus status = map.status;
        double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, status.zoom));
        double step = degreesPerPixel * 96 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.rgb(0xD6, 0xDD, 0xCC));
        for (double lng = Math.floor(projection.fromScreenLocation(new Point(0, 0)).longitude / step) * step;
             ; lng += step) {
            float x = projection.toScreenLocation(new LatLng(status.target.latitude, lng)).x;
            if (x > getWidth()) break;
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (double lat = Math.floor(projection.fromScreenLocation(new Point(0, getHeight())).latitude / step) * step;
             ; lat += step) {
            float y = projection.toScreenLocation(new LatLng(lat, status.target.longitude)).y;
            if (y < 0) break;
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        if (map.myLocationEnabled && map.myLocationData != null) {
            MyLocationData data = map.myLocationData;
            Point p = projection.toScreenLocation(new LatLng(data.latitude, data.longitude));
            float accuracyPx = (float) (data.accuracy / 111000.0 / degreesPerPixel);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(0x40, 0x1E, 0x88, 0xE5));
            canvas.drawCircle(p.x, p.y, Math.max(accuracyPx, 12 * density), paint);
            drawDot(canvas, p, 7 * density, Color.rgb(0x1E, 0x88, 0xE5));
        }
        for (Marker marker : map.markers) {
            drawDot(canvas, projection.toScreenLocation(marker.getPosition()), 9 * density, Color.rgb(0xE5, 0x39, 0x35));
        }
    }

    private void drawDot(Canvas canvas, Point p, float radius, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(p.x, p.y, radius + 2 * density, paint);
        paint.setColor(color);
        canvas.drawCircle(p.x, p.y, radius, paint);
    }

    /**
     * This handles only a one-finger pan and tap, with no pinch or double-tap zoom as in Baidu's
     * MapView, and a marker is hit within a 20 dp circle round its position rather than within its
     * icon's bounds.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    map.drag(0, 0, 0);
                }
                if (dragging) {
                    map.drag(1, event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    map.drag(2, 0, 0);
                } else {
                    map.tap(event.getX(), event.getY(), 20 * density);
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    map.drag(2, 0, 0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
