/*
 * Choices for the back dialog on the plate screen: the left choice closes the dialog, logs a point
 * and finishes the activity, while the right choice does nothing. Both return false.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.util.DialogChoiceCallback;
import com.landeza.car.util.NetUtils;

class PlateDialogCallback implements DialogChoiceCallback {

    final NewAddCarPlateActivity activity;

    PlateDialogCallback(NewAddCarPlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onRightChoice() {
        return false;
    }

    @Override
    public boolean onLeftChoice() {
        activity.backDialog.dismiss();
        NetUtils.logPoint("197-1");
        activity.finish();
        return false;
    }
}
