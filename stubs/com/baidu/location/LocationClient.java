// Stand-in for Baidu Location SDK (com.baidu.location): only the members this app calls; the position comes from system properties sthomejs.lat/lng/city/address.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * start() delivers a fix on the main thread to every registered listener, and again every
 * scanSpan ms while started when scanSpan > 0. The fix is read from the system properties
 * sthomejs.lat, sthomejs.lng, sthomejs.city and sthomejs.address each time (defaults: central
 * Shanghai).
 */
public class LocationClient {
    public static final double DEFAULT_LAT = 31.2304;
    public static final double DEFAULT_LNG = 121.4737;
    public static final String DEFAULT_CITY = "上海市";
    public static final String DEFAULT_ADDRESS = "上海市黄浦区人民大道200号";

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            deliver();
            int span = option.getScanSpan();
            // Any span above 0 repeats here, whereas Baidu's client treats spans under 1000 ms as
            // a single fix.
            if (span > 0) main.postDelayed(this, span);
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        if (started) return;
        started = true;
        main.post(tick);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    private void deliver() {
        BDLocation location = currentFix();
        List<BDAbstractLocationListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (BDAbstractLocationListener l : copy) {
            l.onReceiveLocation(location);
        }
    }

    private BDLocation currentFix() {
        BDLocation loc = new BDLocation();
        loc.setLatitude(number("sthomejs.lat", DEFAULT_LAT));
        loc.setLongitude(number("sthomejs.lng", DEFAULT_LNG));
        loc.setCity(System.getProperty("sthomejs.city", DEFAULT_CITY));
        loc.setAddrStr(System.getProperty("sthomejs.address", DEFAULT_ADDRESS));
        // Accuracy is always 30 m and the type always network, even with GPS open; Baidu's client
        // reports the fix it actually got.
        loc.setRadius(30f);
        loc.setLocType(BDLocation.TypeNetWorkLocation);
        loc.setCoorType(option.getCoorType());
        return loc;
    }

    private static double number(String key, double fallback) {
        String v = System.getProperty(key);
        if (v == null || v.trim().isEmpty()) return fallback;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
