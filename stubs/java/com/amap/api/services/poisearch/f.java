// Stand-in for AMap PoiSearch.SearchBound: a circle around a point, optionally sorted by distance.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;

public class f {

    final LatLonPoint center;
    final int radius;
    final boolean distanceSort;

    public f(LatLonPoint center, int radius) {
        this(center, radius, true);
    }

    public f(LatLonPoint center, int radius, boolean distanceSort) {
        this.center = center;
        this.radius = radius;
        this.distanceSort = distanceSort;
    }
}
