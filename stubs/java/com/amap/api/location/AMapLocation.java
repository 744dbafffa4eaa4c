// Stand-in for AMap location 1.x AMapLocation: a Location with its address parts, built from
// StubLocation. Getters as the app reads them: a() address, e() province, f() city, g() district,
// h() city code, k() street, c() the error (code 0 = fix).
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.a_2;

public class AMapLocation extends Location {

    private final a_2 error;
    private final String address;
    private final String province;
    private final String city;
    private final String district;
    private final String cityCode;
    private final String street;

    AMapLocation() {
        super("lbs");
        int code = StubLocation.errorCode;
        error = new a_2(code, code == 0 ? "success" : StubLocation.errorInfo);
        boolean fix = code == 0;
        if (fix) {
            setLatitude(StubLocation.lat);
            setLongitude(StubLocation.lng);
        }
        address = fix ? StubLocation.address : "";
        province = fix ? StubLocation.province : "";
        city = fix ? StubLocation.city : "";
        district = fix ? StubLocation.district : "";
        cityCode = fix ? StubLocation.cityCode : "";
        street = fix ? StubLocation.street : "";
    }

    public String a() {
        return address;
    }

    public a_2 c() {
        return error;
    }

    public String e() {
        return province;
    }

    public String f() {
        return city;
    }

    public String g() {
        return district;
    }

    public String h() {
        return cityCode;
    }

    public String k() {
        return street;
    }
}
