/*
 * Wraps one Baidu LocationClient set up for high-accuracy, GPS-enabled fixes with address, in
 * gcj02 coordinates, repeating every 60 seconds. Callers register listeners and then call start.
 * start does nothing while the client is running, and stop halts it for every registered listener.
 */
package com.valdevik.sthomejs.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位服务
 */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        // Uses the application context, so the client does not keep the calling activity alive.
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 高德地图使用gcj02坐标
        option.setCoorType("gcj02");
        // The interval is in milliseconds: 60000 asks for one fix per minute while started.
        option.setScanSpan(60000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            // A null listener is refused with false instead of being registered.
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        client.stop();
    }
}
