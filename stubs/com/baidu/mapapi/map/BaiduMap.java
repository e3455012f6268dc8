// Stand-in for Baidu Map SDK (com.baidu.mapapi): only the members this app calls; no tiles, a plain view that draws the overlays.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map model behind a MapView: status (centre, zoom), the "my location" marker and the
 * overlays, all kept so a test can read them. Every change redraws the view.
 */
public class BaiduMap {

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(null, 12f);
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private OnMapStatusChangeListener statusListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        redraw();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        redraw();
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration config) {
        myLocationConfiguration = config;
        redraw();
    }

    /** The older, misspelled name of setMyLocationConfiguration. */
    public void setMyLocationConfigeration(MyLocationConfiguration config) {
        setMyLocationConfiguration(config);
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return myLocationConfiguration;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    /** Moves at once (no animation) and tells the status listener. */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update == null) return;
        if (statusListener != null) statusListener.onMapStatusChangeStart(mapStatus);
        mapStatus = update.applyTo(mapStatus);
        if (statusListener != null) {
            statusListener.onMapStatusChange(mapStatus);
            statusListener.onMapStatusChangeFinish(mapStatus);
        }
        redraw();
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        synchronized (overlays) {
            overlays.add(overlay);
        }
        redraw();
        return overlay;
    }

    /** Stand-in only: the overlays now on the map, oldest first. */
    public List<Overlay> getOverlays() {
        synchronized (overlays) {
            return Collections.unmodifiableList(new ArrayList<>(overlays));
        }
    }

    public void clear() {
        synchronized (overlays) {
            for (Overlay o : overlays) o.map = null;
            overlays.clear();
        }
        redraw();
    }

    void removeOverlay(Overlay overlay) {
        synchronized (overlays) {
            overlays.remove(overlay);
        }
        overlay.map = null;
        redraw();
    }

    MyLocationData myLocationToDraw() {
        return myLocationEnabled ? myLocationData : null;
    }

    private void redraw() {
        view.postInvalidate();
    }
}
