/*
 * Starts location tracking. It builds a LocationService on the application object, stores it in
 * the application's locationService field, and registers the application's listener before calling
 * start().
 */
package com.valdevik.sthomejs.utils;

import com.valdevik.sthomejs.base.BaseApplication;
import com.valdevik.sthomejs.service.LocationService;

/**
 * 启动定位，结果由BaseApplication.myListener写入Constants
 */
public class LocationUtils {
    private static LocationUtils instance;

    public static synchronized LocationUtils getInstance() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    public void startLocalService() {
        BaseApplication application = BaseApplication.getInstance();
        // Each call builds a new service and replaces whatever application.locationService held.
        LocationService locationService = new LocationService(application);
        application.locationService = locationService;
        // The listener is registered before start() so that it receives the first result.
        locationService.registerListener(application.myListener);
        locationService.start();
    }
}
