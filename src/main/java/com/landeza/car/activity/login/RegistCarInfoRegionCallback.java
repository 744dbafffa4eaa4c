/*
 * On confirm, asks the activity to load plate city data for the province and city in
 * BaseActivity's static fields, read at that moment. Cancel does nothing.
 */
package com.landeza.car.activity.login;

import com.landeza.car.activity.BaseActivity;
import com.landeza.car.callback.ConfirmCancelCallback;

class RegistCarInfoRegionCallback implements ConfirmCancelCallback {
    final RegistCarInfoActivity activity;

    RegistCarInfoRegionCallback(RegistCarInfoActivity registCarInfoActivity) {
        this.activity = registCarInfoActivity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        this.activity.loadPlateCity(BaseActivity.mProvince, BaseActivity.mCity);
    }
}
