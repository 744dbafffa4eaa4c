// Stand-in for Baidu LocationClient: start() reports the place in StubLocation once, on the main
// looper, to the registered listeners, unless stop() came first. No device is asked.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class l {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final List<d_2> listeners2 = new ArrayList<d_2>();
    private boolean started;

    public l(Context context) {
    }

    /** setLocOption */
    public void a(p option) {
    }

    /** registerLocationListener */
    public void b(BDLocationListener listener) {
        listeners.add(listener);
    }

    /** registerLocationListener */
    public void b(d_2 listener) {
        listeners2.add(listener);
    }

    /** start */
    public void b() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = new BDLocation();
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
                for (d_2 listener : new ArrayList<d_2>(listeners2)) {
                    listener.a(location);
                }
            }
        });
    }

    /** stop */
    public void c() {
        started = false;
    }
}
