// Stand-in for Baidu Map SDK (com.baidu.mapapi): only the members this app calls; no tiles, a plain view that draws the overlays.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

/** Something drawn on the map. */
public abstract class Overlay {
    BaiduMap map;

    /** Takes the overlay off its map. */
    public void remove() {
        if (map != null) map.removeOverlay(this);
    }

    abstract void draw(Canvas canvas, MapView.Projection projection);
}
