// Stand-in for Qiniu's Configuration.Builder.
package com.qiniu.android.c;

import com.qiniu.android.StubQiniu;
import com.qiniu.android.a.Zone;

public class c_2 {

    private Zone zone = com.qiniu.android.a.b_2.a;
    private int connectTimeout = 10;
    private int responseTimeout = 60;

    /** chunkSize: the stand-in stores files whole */
    public c_2 a(int chunkSize) {
        return this;
    }

    /** putThreshold: the stand-in stores files whole */
    public c_2 b(int putThreshold) {
        return this;
    }

    /** connectTimeout, seconds */
    public c_2 c(int seconds) {
        connectTimeout = seconds;
        return this;
    }

    /** responseTimeout, seconds */
    public c_2 d(int seconds) {
        responseTimeout = seconds;
        return this;
    }

    public c_2 a(Zone zone) {
        this.zone = zone;
        return this;
    }

    /** build */
    public a_2 a() {
        return new a_2(zone, connectTimeout, responseTimeout, StubQiniu.storeDir);
    }
}
