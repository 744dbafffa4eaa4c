// Stand-in for Baidu BDLocation, built from StubLocation. Getters as most callers read them:
// b() latitude, c() longitude, e() radius, h() province, i() city, j() district, k() street.
package com.baidu.location;

public class BDLocation {

    private final double latitude = StubLocation.lat;
    private final double longitude = StubLocation.lng;
    private final float radius = StubLocation.radius;
    private final String province = StubLocation.province;
    private final String city = StubLocation.city;
    private final String district = StubLocation.district;
    private final String street = StubLocation.street;

    BDLocation() {
    }

    public double b() {
        return latitude;
    }

    public double c() {
        return longitude;
    }

    public float e() {
        return radius;
    }

    public String h() {
        return province;
    }

    public String i() {
        return city;
    }

    public String j() {
        return district;
    }

    public String k() {
        return street;
    }
}
