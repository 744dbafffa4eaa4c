// Stand-in settings for the Baidu location stand-in (LocationClient): the place a started
// client reports. Tests set these fields. Default: 深圳 (Nanshan). Empty province/city/district
// make the answer carry no address, which the app's listeners treat as no fix.
package com.baidu.location;

public final class StubLocation {

    public static double lat = 22.5431;
    public static double lng = 113.9298;
    public static float radius = 30f;
    public static String province = "广东省";
    public static String city = "深圳市";
    public static String district = "南山区";
    public static String street = "科技园路";

    private StubLocation() {
    }
}
