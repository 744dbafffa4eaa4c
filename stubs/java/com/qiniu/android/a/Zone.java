// Stand-in for Qiniu's Zone: the upload address (never contacted: see b.a_2).
package com.qiniu.android.a;

import java.net.URI;

public class Zone {

    /** upload URL; its host also goes in the Host header */
    public final URI a;

    Zone(URI upload) {
        a = upload;
    }
}
