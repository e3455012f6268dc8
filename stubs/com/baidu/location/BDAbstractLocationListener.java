// Stand-in for Baidu Location SDK (com.baidu.location): only the members this app calls; the position comes from system properties sthomejs.lat/lng/city/address.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
