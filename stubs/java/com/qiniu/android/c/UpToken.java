// Stand-in for Qiniu's UpToken: token holds the token as given.
package com.qiniu.android.c;

public class UpToken {

    public final String token;

    private UpToken(String token) {
        this.token = token;
    }

    public static UpToken parse(String token) {
        return new UpToken(token);
    }
}
