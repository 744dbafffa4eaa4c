/*
 * On confirm, asks the activity to load plate city data for the province and city held in
 * BaseActivity's static fields. Cancel does nothing.
 */
package com.landeza.car.activity.login;

import com.landeza.car.activity.BaseActivity;
import com.landeza.car.callback.ConfirmCancelCallback;

class RegistCarInfoCityCallback implements ConfirmCancelCallback {
    final RegistCarInfoActivity activity;

    RegistCarInfoCityCallback(RegistCarInfoActivity registCarInfoActivity) {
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
