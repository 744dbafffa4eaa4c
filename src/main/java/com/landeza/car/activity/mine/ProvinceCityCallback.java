/*
 * On confirm, loads region information for the province and city held in BaseActivity's static
 * fields; cancel does nothing and leaves the current region unchanged.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.activity.BaseActivity;
import com.landeza.car.callback.ConfirmCancelCallback;

class ProvinceCityCallback implements ConfirmCancelCallback {

    final NewAddCarPlateActivity activity;

    ProvinceCityCallback(NewAddCarPlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.loadRegionInfo(BaseActivity.mProvince, BaseActivity.mCity);
    }

    @Override
    public void onCancel() {

    }
}
