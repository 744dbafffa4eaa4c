// Stand-in for AMap location 1.x LocationManagerProxy: a location request answers once, on the main
// looper, with the place in StubLocation (or its error code); nothing is asked of any device.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {

    private boolean destroyed;

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onLocationChanged(new AMapLocation());
                }
            }
        });
    }

    /** no device, nothing to switch */
    public void setGpsEnable(boolean enable) {
    }

    /** stopLocation: answers not yet delivered are dropped */
    public void c() {
        destroyed = true;
    }

    /** answers not yet delivered are dropped */
    public void destroy() {
        destroyed = true;
    }
}
