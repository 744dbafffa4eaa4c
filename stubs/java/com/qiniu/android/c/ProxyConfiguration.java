// Stand-in for Qiniu's ProxyConfiguration (never set: Configuration.proxy stays null).
package com.qiniu.android.c;

public class ProxyConfiguration {

    public String hostAddress;
    public int port;
    public String user;
    public String password;
}
