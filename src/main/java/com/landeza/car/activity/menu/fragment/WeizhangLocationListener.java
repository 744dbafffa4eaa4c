package com.landeza.car.activity.menu.fragment;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.landeza.car.util.Logger;

class WeizhangLocationListener implements BDLocationListener {
    final WeizhangFragment fragment;

    WeizhangLocationListener(WeizhangFragment fragment) {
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
            Logger.logInfo("HttpReqeust", this.fragment.provinceName + ":"
                    + this.fragment.cityName + ":"
                    + this.fragment.districtName);
            // The fragment's handler case 2 takes the province name in obj: it shows it, and the
            // province list then selects it and loads its cities.
            this.fragment.handler.obtainMessage(2, this.fragment.provinceName).sendToTarget();
            this.fragment.locationClient4.stop();
        }
    }
}
