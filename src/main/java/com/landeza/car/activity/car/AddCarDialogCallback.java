/*
 * Dialog callback for AddCarActivity. The left choice dismisses the activity's exitDialog, logs
 * point "197-1" and calls submitCar. The right choice does nothing, and both choices return false.
 */
package com.landeza.car.activity.car;

import com.landeza.car.util.DialogChoiceCallback;
import com.landeza.car.util.NetUtils;

class AddCarDialogCallback implements DialogChoiceCallback {
    final AddCarActivity activity;
    AddCarDialogCallback(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onRightChoice() {
        return false;
    }

    @Override
    public boolean onLeftChoice() {
        this.activity.exitDialog.dismiss();
        NetUtils.logPoint("197-1");
        this.activity.submitCar();
        return false;
    }
}
