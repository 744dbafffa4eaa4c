/*
 * When a confirm/cancel dialog is confirmed, asks the activity to load cars for the shared static
 * current city and GPS city. Cancel does nothing.
 */
package com.landeza.car.activity.login;

import com.landeza.car.activity.BaseNoTitleStatusActivity;
import com.landeza.car.callback.ConfirmCancelCallback;

class RegistAddCarRegionCallback implements ConfirmCancelCallback {
    final RegistAddCarActivity activity;

    RegistAddCarRegionCallback(RegistAddCarActivity registAddCarActivity) {
        this.activity = registAddCarActivity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // Both cities are read at confirm time.
        this.activity.loadRegionCars(BaseNoTitleStatusActivity.currentCity, BaseNoTitleStatusActivity.gpsCity);
    }
}
