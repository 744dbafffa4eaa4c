// Stand-in for Qiniu's ProxyConfiguration (never set: Configuration.e stays null).
package com.qiniu.android.c;

public class ProxyConfiguration {

    public String a;
    public int b;
    public String c;
    public String d;
}
