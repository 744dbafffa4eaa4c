/*
 * Receives fixes from the Baidu location SDK for TingcheFragment. Each fix is logged; a complete
 * one stores its province, city and district names on the fragment, posts message 2 to the
 * fragment's handler and stops locationClient3.
 */
package com.landeza.car.activity.menu.fragment;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.landeza.car.util.Logger;

class TingcheLocationListener implements BDLocationListener {
    final TingcheFragment fragment;

    TingcheLocationListener(TingcheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        Logger.logInfo("HttpRequest", location.getCity() + ":"
                + location.getDistrict() + ":" + location.getStreet() + ":"
                + location.getRadius() + ":" + location.getLatitude() + ":"
                + location.getLongitude());
        // The fields are overwritten only when city, district and province are all non-empty. A
        // partial result changes nothing.
        if (!TextUtils.isEmpty(location.getCity())
                && !TextUtils.isEmpty(location.getDistrict())
                && !TextUtils.isEmpty(location.getProvince())) {
            this.fragment.provinceName = location.getProvince();
            this.fragment.cityName = location.getCity();
            this.fragment.districtName = location.getDistrict();
            Logger.logInfo("HttpReqeust", this.fragment.provinceName
                    + ":" + this.fragment.cityName
                    + ":" + this.fragment.districtName);

            // The names are stored before message 2 is sent, so the handler reads this fix's
            // names.
            this.fragment.handler.sendEmptyMessage(2);
            // Stopping the client here ends location requests once a complete fix has been
            // applied.
            this.fragment.locationClient3.stop();
        }
    }
}
