// Stand-in for AMap 2D BitmapDescriptor: the drawable resource of a marker icon.
package com.amap.api.maps2d.model;

public class BitmapDescriptor {

    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
