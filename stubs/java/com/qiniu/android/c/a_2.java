// Stand-in for Qiniu's Configuration, built by c_2: zone (a), proxy (e, null), connect and
// response timeouts in seconds (h, i) and the folder uploads are kept in (l, for b.a_2.a).
package com.qiniu.android.c;

import com.qiniu.android.a.Zone;

import java.io.File;

public class a_2 {

    public final Zone a;
    public final ProxyConfiguration e = null;
    public final int h;
    public final int i;
    public final File l;

    a_2(Zone zone, int connectTimeout, int responseTimeout, File storeDir) {
        a = zone;
        h = connectTimeout;
        i = responseTimeout;
        l = storeDir;
    }
}
