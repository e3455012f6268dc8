// Stand-in for Baidu Map SDK (com.baidu.mapapi): only the members this app calls; no tiles, a plain view that draws the overlays.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A change of MapStatus, made by MapStatusUpdateFactory. */
public class MapStatusUpdate {
    private final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }

    MapStatus applyTo(MapStatus current) {
        LatLng target = status.target != null ? status.target : (current != null ? current.target : null);
        return new MapStatus(target, status.zoom);
    }
}
