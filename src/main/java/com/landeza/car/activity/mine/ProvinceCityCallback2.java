/*
 * On confirm, asks AddCarPlateActivity for the plate rule of the province and city held in
 * BaseActivity; cancel does nothing.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.activity.BaseActivity;
import com.landeza.car.callback.ConfirmCancelCallback;

class ProvinceCityCallback2 implements ConfirmCancelCallback {
    final AddCarPlateActivity activity;

    ProvinceCityCallback2(AddCarPlateActivity a) {
        activity = a;
    }

    @Override
    public void onConfirm() {
        // The static fields are read at confirm time, so whatever values were last stored there
        // are the ones used.
        activity.requestCityPlateRule(BaseActivity.mProvince,
                BaseActivity.mCity);
    }

    @Override
    public void onCancel() {

    }
}
