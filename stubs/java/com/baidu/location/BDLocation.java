// Stand-in for Baidu BDLocation, built from StubLocation.
package com.baidu.location;

public class BDLocation {

    /**
     * Read from StubLocation when each instance is built; later edits don't change it.
     */
    private final double latitude = StubLocation.lat;
    private final double longitude = StubLocation.lng;
    private final float radius = StubLocation.radius;
    private final String province = StubLocation.province;
    private final String city = StubLocation.city;
    private final String district = StubLocation.district;
    private final String street = StubLocation.street;

    BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
