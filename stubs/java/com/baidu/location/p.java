// Stand-in for Baidu LocationClientOption: kept only for the caller; the stand-in needs no options.
package com.baidu.location;

public class p {

    private int scanSpan;
    private boolean openGps;
    private boolean needAddress;

    /** setScanSpan */
    public void a(int millis) {
        scanSpan = millis;
    }

    /** setIsNeedAddress */
    public void a(boolean need) {
        needAddress = need;
    }

    /** setOpenGps */
    public void b(boolean open) {
        openGps = open;
    }
}
