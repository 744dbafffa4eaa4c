/*
 * On confirm, asks the activity to query cars for the province and city held in BaseActivity's
 * static fields at that moment. Cancel does nothing.
 */
package com.landeza.car.activity.login;

import com.landeza.car.activity.BaseActivity;
import com.landeza.car.callback.ConfirmCancelCallback;

class RegistAddPlateRegionCallback implements ConfirmCancelCallback {
    final RegistAddPlateActivity activity;

    RegistAddPlateRegionCallback(RegistAddPlateActivity registAddPlateActivity) {
        this.activity = registAddPlateActivity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        this.activity.queryCarsByRegion(BaseActivity.mProvince, BaseActivity.mCity);
    }
}
