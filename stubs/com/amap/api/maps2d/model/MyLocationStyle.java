// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d): how the "my location" dot is shown.
package com.amap.api.maps2d.model;

public class MyLocationStyle {
    int type;
    long interval;
    int radiusFillColor;
    int strokeColor;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }
}
