// Stand-in for Qiniu's Configuration and its Builder: zone, proxy (never set: null), connect and
// response timeouts in seconds and, for the stand-in only, the folder uploads are kept in (l, for
// b.a_2.a).
package com.qiniu.android.c;

import com.qiniu.android.StubQiniu;
import com.qiniu.android.a.Zone;

import java.io.File;

public class Configuration {

    public final Zone zone;
    public final ProxyConfiguration proxy = null;
    public final int connectTimeout;
    public final int responseTimeout;
    public final File l;

    Configuration(Zone zone, int connectTimeout, int responseTimeout, File storeDir) {
        this.zone = zone;
        this.connectTimeout = connectTimeout;
        this.responseTimeout = responseTimeout;
        l = storeDir;
    }

    public static class Builder {

        private Zone zone = com.qiniu.android.a.b_2.a;
        private int connectTimeout = 10;
        private int responseTimeout = 60;

        /** the stand-in stores files whole */
        public Builder chunkSize(int size) {
            return this;
        }

        /** the stand-in stores files whole */
        public Builder putThreshold(int size) {
            return this;
        }

        /** seconds */
        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        /** seconds */
        public Builder responseTimeout(int seconds) {
            responseTimeout = seconds;
            return this;
        }

        public Builder zone(Zone zone) {
            this.zone = zone;
            return this;
        }

        public Configuration build() {
            return new Configuration(zone, connectTimeout, responseTimeout, StubQiniu.storeDir);
        }
    }
}
