// Stand-in for Qiniu's UserAgent: toString() is the User-Agent header.
package com.qiniu.android.b;

public class f {

    private static final f INSTANCE = new f();

    /** instance */
    public static f a() {
        return INSTANCE;
    }

    @Override
    public String toString() {
        return "QiniuAndroid/7.0.9 (stand-in)";
    }
}
