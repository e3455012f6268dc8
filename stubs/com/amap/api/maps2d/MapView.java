// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d): only the members this app calls. The
// real SDK fetches tiles and settings from its servers; this view draws no tiles, only the circles
// around their centre at the camera's zoom, and reports the map loaded once it is laid out.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps2d.model.CircleOptions;

public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        post(map::loaded);
    }

    public void onResume() {
        invalidate();
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        // Web-mercator scale: metres a pixel at this zoom and latitude (256-pixel tiles).
        for (CircleOptions circle : map.circles) {
            double metresPerPixel = 156543.03 * Math.cos(Math.toRadians(circle.center.latitude)) / Math.pow(2, map.zoom)
                    / getResources().getDisplayMetrics().density;
            float radius = (float) (circle.radius / metresPerPixel);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.fillColor);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circle.strokeWidth);
            paint.setColor(circle.strokeColor);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
