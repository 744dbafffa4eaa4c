// Stand-in for Qiniu's UserAgent: toString() is the User-Agent header.
package com.qiniu.android.b;

public class UserAgent {

    private static final UserAgent INSTANCE = new UserAgent();

    public static UserAgent instance() {
        return INSTANCE;
    }

    @Override
    public String toString() {
        return "QiniuAndroid/7.0.9 (stand-in)";
    }
}
