// Stand-in for Baidu LocationClientOption: kept only for the caller; the stand-in needs no options.
package com.baidu.location;

public class LocationClientOption {

    private int scanSpan;
    private boolean openGps;
    private boolean needAddress;

    public void setScanSpan(int millis) {
        scanSpan = millis;
    }

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setOpenGps(boolean open) {
        openGps = open;
    }
}
