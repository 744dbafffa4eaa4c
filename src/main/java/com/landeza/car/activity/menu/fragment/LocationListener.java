package com.landeza.car.activity.menu.fragment;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.landeza.car.util.Logger;

/**
 * Location callback. It copies fields into the fragment only when all three of i(), j() and h()
 * are non-empty. A partial result is logged and then ignored.
 */
class LocationListener implements BDLocationListener {

    LocationListener(ChuxianFragment chuxianFragment) {
        fragment = chuxianFragment;
    }

    @Override
    public void onReceiveLocation(BDLocation bdlocation) {
        Logger.logInfo("HttpRequest", (new StringBuilder()).append(bdlocation.i()).append(":").append(
                bdlocation.j()).append(":").append(bdlocation.k()).append(":").append(bdlocation.e()).append(
                ":").append(bdlocation.b()).append(":").append(bdlocation.c()).toString());
        // With any of the three empty, address, provinceName and cityName keep their earlier
        // values and no message is sent.
        if (!TextUtils.isEmpty(bdlocation.i()) && !TextUtils.isEmpty(bdlocation.j())
                && !TextUtils.isEmpty(bdlocation.h())) {
            fragment.address = bdlocation.h();
            fragment.provinceName = bdlocation.i();
            fragment.cityName = bdlocation.j();
            Logger.logInfo(
                    "HttpReqeust",
                    (new StringBuilder())
                            .append(fragment.address)
                            .append(":")
                            .append(fragment.provinceName)
                            .append(":")
                            .append(fragment.cityName).toString());
            // Message 2 is the same code ChuxianKeyValueListCallback sends after loading
            // provinces.
            fragment.handler.sendEmptyMessage(2);
            fragment.locationClient2.c();
        }
    }

    final ChuxianFragment fragment;
}
