// Stand-in for AMap location 1.x AMapLocation: a Location with its address parts and its error
// (code 0 = fix), built from StubLocation.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {

    private final AMapLocException error;
    private final String address;
    private final String province;
    private final String city;
    private final String district;
    private final String cityCode;
    private final String street;

    /**
     * Unlike AMap, which fills this from a real fix, this stub copies StubLocation's static values
     * when built; a nonzero code leaves coordinates unset and every address part empty.
     */
    AMapLocation() {
        super("lbs");
        int code = StubLocation.errorCode;
        error = new AMapLocException(code, code == 0 ? "success" : StubLocation.errorInfo);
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

    public String getAddress() {
        return address;
    }

    public AMapLocException getAMapException() {
        return error;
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

    public String getCityCode() {
        return cityCode;
    }

    public String getStreet() {
        return street;
    }
}
