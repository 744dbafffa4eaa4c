// Stand-in for AMap 2D MarkerOptions: anchor, position, icon and draggable of one marker.
package com.amap.api.maps2d.model;

public class MarkerOptions {

    private float anchorU;
    private float anchorV;
    private LatLng position;
    private BitmapDescriptor icon;
    private boolean draggable;

    /** anchor */
    public MarkerOptions a(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    /** position */
    public MarkerOptions a(LatLng latLng) {
        position = latLng;
        return this;
    }

    /** icon */
    public MarkerOptions a(BitmapDescriptor descriptor) {
        icon = descriptor;
        return this;
    }

    /** draggable */
    public MarkerOptions a(boolean value) {
        draggable = value;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
