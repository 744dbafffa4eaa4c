package com.landeza.car.activity.menu.fragment;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.d_2;
import com.landeza.car.util.Logger;

class WeizhangLocationListener implements d_2 {
    final WeizhangFragment fragment;

    WeizhangLocationListener(WeizhangFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(BDLocation location) {
        Logger.logInfo("HttpRequest", location.i() + ":"
                + location.j() + ":" + location.k() + ":"
                + location.e() + ":" + location.b() + ":"
                + location.c());
        // The fields are overwritten only when h, i and j are all non-empty. A partial result
        // changes nothing.
        if (!TextUtils.isEmpty(location.i())
                && !TextUtils.isEmpty(location.j())
                && !TextUtils.isEmpty(location.h())) {
            this.fragment.provinceName = location.h();
            this.fragment.cityName = location.i();
            this.fragment.districtName = location.j();
            Logger.logInfo("HttpReqeust", this.fragment.provinceName + ":"
                    + this.fragment.cityName + ":"
                    + this.fragment.districtName);
            // The fragment's handler case 2 takes the province name in obj: it shows it, and the
            // province list then selects it and loads its cities.
            this.fragment.handler.obtainMessage(2, this.fragment.provinceName).sendToTarget();
            this.fragment.locationClient4.c();
        }
    }
}
