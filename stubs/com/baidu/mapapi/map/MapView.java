// Stand-in for Baidu Map SDK (com.baidu.mapapi): only the members this app calls; no tiles, a plain view that draws the overlays.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * A plain map view: a light background with a faint grid, the overlays (circles) and the
 * "my location" dot, placed around the map status's centre at its zoom level.
 */
public class MapView extends View {
    private static final int BACKGROUND = 0xFFF2EFE9;
    private static final int GRID = 0xFFE0DCD2;
    private static final int DOT = 0xFF2F80ED;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        invalidate();
    }

    /**
     * Empty in this stub, while Baidu's MapView pauses its map rendering here.
     */
    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Nothing to release; the overlays stay readable through getMap(). */
    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(BACKGROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(GRID);
        paint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        float step = 48 * getResources().getDisplayMetrics().density;
        for (float x = step; x < w; x += step) canvas.drawLine(x, 0, x, h, paint);
        for (float y = step; y < h; y += step) canvas.drawLine(0, y, w, y, paint);

        Projection projection = new Projection(centre(), map.getMapStatus().zoom, w, h,
                getResources().getDisplayMetrics().density);
        // Keep every circle on screen: zoom out when the largest would spill over the view.
        float limit = 0.42f * Math.min(w, h);
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Circle) {
                Circle c = (Circle) o;
                float r = projection.metresToPixels(c.getRadius(), c.getCenter().latitude);
                // The fit factor only shrinks this drawing, and getMapStatus() keeps its zoom;
                // Baidu's map does not rescale itself to fit its overlays.
                if (r > limit && limit > 0) projection.fit = Math.min(projection.fit, limit / r);
            }
        }
        for (Overlay o : map.getOverlays()) {
            o.draw(canvas, projection);
        }
        MyLocationData me = map.myLocationToDraw();
        if (me != null) {
            LatLng ll = new LatLng(me.latitude, me.longitude);
            PointF p = projection.toScreen(ll);
            MyLocationConfiguration cfg = map.getLocationConfiguration();
            float r = projection.metresToPixels(me.accuracy, me.latitude);
            if (r > 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(cfg != null ? cfg.accuracyCircleFillColor : 0x332F80ED);
                canvas.drawCircle(p.x, p.y, r, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(cfg != null ? cfg.accuracyCircleStrokeColor : 0x882F80ED);
                canvas.drawCircle(p.x, p.y, r, paint);
            }
            float dot = 7 * projection.density;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, dot + 2 * projection.density, paint);
            paint.setColor(DOT);
            canvas.drawCircle(p.x, p.y, dot, paint);
        }
    }

    /** The map status centre, else the first circle's centre, else the location dot. */
    private LatLng centre() {
        MapStatus status = map.getMapStatus();
        if (status.target != null) return status.target;
        List<Overlay> overlays = map.getOverlays();
        for (Overlay o : overlays) {
            if (o instanceof Circle) return ((Circle) o).getCenter();
        }
        MyLocationData me = map.getLocationData();
        if (me != null) return new LatLng(me.latitude, me.longitude);
        return new LatLng(0, 0);
    }

    /** Plain equirectangular placement around the centre; scale as in web maps (256 dp tiles). */
    static class Projection {
        private static final double METRES_PER_DEGREE = 111320.0;
        final LatLng centre;
        final float zoom;
        final int width;
        final int height;
        final float density;
        float fit = 1f;

        Projection(LatLng centre, float zoom, int width, int height, float density) {
            this.centre = centre;
            this.zoom = zoom;
            this.width = width;
            this.height = height;
            this.density = density;
        }

        private double metresPerPixel(double latitude) {
            return 156543.03 * Math.cos(Math.toRadians(latitude)) / Math.pow(2, zoom) / density / fit;
        }

        float metresToPixels(double metres, double latitude) {
            return (float) (metres / metresPerPixel(latitude));
        }

        PointF toScreen(LatLng ll) {
            double mpp = metresPerPixel(centre.latitude);
            double dx = (ll.longitude - centre.longitude) * METRES_PER_DEGREE * Math.cos(Math.toRadians(centre.latitude));
            double dy = (ll.latitude - centre.latitude) * METRES_PER_DEGREE;
            return new PointF((float) (width / 2.0 + dx / mpp), (float) (height / 2.0 - dy / mpp));
        }
    }
}
