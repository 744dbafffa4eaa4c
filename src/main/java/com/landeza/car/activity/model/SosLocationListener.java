/*
 * On confirm, fills the SOS address with the last located address and a detail text built from the
 * stored city, district and street. Cancel does nothing.
 */
package com.landeza.car.activity.model;

import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.callback.ConfirmCancelCallback;

class SosLocationListener implements ConfirmCancelCallback {
    final SosActivity activity;

    SosLocationListener(SosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The parts are joined with no separator: "CityA" + "DistB" + "StreetC" gives
        // "CityADistBStreetC". A null part appears as "null".
        String address = BaseActivity.mCity + BaseActivity.mDistrict + BaseActivity.mStreet;
        activity.showAddressText(Constant.lastLocation.getAddress(), address);
    }

    @Override
    public void onCancel() {
    }
}
