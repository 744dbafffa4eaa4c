// Stand-in settings for the AMap location stand-in (LocationManagerProxy): the fix it reports.
// Tests set these fields before a screen asks for a location. Default: a fix in 深圳 (Nanshan).
// errorCode != 0 makes every request answer "no fix" with that code (getAMapException().getErrorCode()).
package com.amap.api.location;

public final class StubLocation {

    public static int errorCode = 0;
    public static String errorInfo = "定位失败";
    public static double lat = 22.5431;
    public static double lng = 113.9298;
    public static String province = "广东省";
    public static String city = "深圳市";
    public static String district = "南山区";
    public static String cityCode = "0755";
    public static String street = "科技园路";
    public static String address = "广东省深圳市南山区科技园路";

    private StubLocation() {
    }
}
