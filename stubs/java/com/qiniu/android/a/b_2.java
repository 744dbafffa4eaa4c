// Stand-in for Qiniu's Zone holder: a is the default zone.
package com.qiniu.android.a;

import java.net.URI;

public final class b_2 {

    public static final Zone a = new Zone(URI.create("http://upload.qiniu.local"));

    private b_2() {
    }
}
