package com.landeza.car.activity.car;

import com.landeza.car.activity.BaseNoTitleStatusActivity;
import com.landeza.car.callback.ConfirmCancelCallback;

class AddCarDialogCallback3 implements ConfirmCancelCallback {

    final AddCarActivity activity;

    AddCarDialogCallback3(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Confirming requests the plate prefix for the static currentCity and gpsCity values read
        // at click time; cancel does nothing.
        activity.requestCityInfo(BaseNoTitleStatusActivity.currentCity, BaseNoTitleStatusActivity.gpsCity);
    }

    @Override
    public void onCancel() {
    }
}
