// Stand-in for AMap 2D AMap: records the settings, camera and markers the app gives it.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    private boolean myLocationEnabled;
    private int mapType = 1;
    private CameraPosition cameraPosition;

    /** setMyLocationEnabled */
    public void a(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** getUiSettings */
    public UiSettings a() {
        return uiSettings;
    }

    /** setMapType */
    public void a(int type) {
        mapType = type;
    }

    /** moveCamera */
    public void a(CameraUpdate update) {
        cameraPosition = update.position;
    }

    /** addMarker */
    public void a(MarkerOptions options) {
        markers.add(options);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public static class UiSettings {

        private boolean zoomControlsEnabled = true;

        /** setZoomControlsEnabled */
        public void a(boolean enabled) {
            zoomControlsEnabled = enabled;
        }
    }
}
