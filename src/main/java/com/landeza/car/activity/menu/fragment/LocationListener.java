/*
 * Receives location fixes from the Baidu client and logs each one. When a fix is complete, it
 * copies the place names into the fragment, posts message 2 to the fragment's handler and stops
 * locationClient2.
 */
package com.landeza.car.activity.menu.fragment;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.landeza.car.util.Logger;

/**
 * Location callback. It copies fields into the fragment only when all three of getCity(),
 * getDistrict() and getProvince() are non-empty. A partial result is logged and then ignored.
 */
class LocationListener implements BDLocationListener {

    LocationListener(ChuxianFragment chuxianFragment) {
        fragment = chuxianFragment;
    }

    @Override
    public void onReceiveLocation(BDLocation bdlocation) {
        // Every fix is logged, including incomplete ones, as
        // city:district:street:radius:latitude:longitude.
        Logger.logInfo("HttpRequest", (new StringBuilder()).append(bdlocation.getCity()).append(":").append(
                bdlocation.getDistrict()).append(":").append(bdlocation.getStreet()).append(":").append(bdlocation.getRadius()).append(
                ":").append(bdlocation.getLatitude()).append(":").append(bdlocation.getLongitude()).toString());
        if (!TextUtils.isEmpty(bdlocation.getCity()) && !TextUtils.isEmpty(bdlocation.getDistrict())
                && !TextUtils.isEmpty(bdlocation.getProvince())) {
            // The names are shifted one level down: address receives the province, provinceName
            // receives the city, and cityName receives the district.
            fragment.address = bdlocation.getProvince();
            fragment.provinceName = bdlocation.getCity();
            fragment.cityName = bdlocation.getDistrict();
            Logger.logInfo(
                    "HttpReqeust",
                    (new StringBuilder())
                            .append(fragment.address)
                            .append(":")
                            .append(fragment.provinceName)
                            .append(":")
                            .append(fragment.cityName).toString());
            // This is the same message 2 that ChuxianKeyValueListCallback posts after loading
            // provinces. Because stop runs only inside this branch, an incomplete fix leaves the
            // client running so it can deliver another fix.
            fragment.handler.sendEmptyMessage(2);
            fragment.locationClient2.stop();
        }
    }

    final ChuxianFragment fragment;
}
