// Stand-in for Baidu Map SDK (com.baidu.mapapi): only the members this app calls; no tiles, a plain view that draws the overlays.
package com.baidu.mapapi.map;

/** A marker image; the stand-in never draws one (callers pass null). */
public class BitmapDescriptor {
}
