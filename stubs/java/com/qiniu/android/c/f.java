// Stand-in for Qiniu's UpToken: a holds the token as given.
package com.qiniu.android.c;

public class f {

    public final String a;

    private f(String token) {
        a = token;
    }

    /** parse */
    public static f a(String token) {
        return new f(token);
    }
}
