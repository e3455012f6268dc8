// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d): a camera move, as CameraUpdateFactory makes it.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
