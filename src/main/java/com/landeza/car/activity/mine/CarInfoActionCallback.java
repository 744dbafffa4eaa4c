/*
 * Buttons of a dialog on UpdateCarInfoActivity. Confirm logs point "196-2" and saves the car info.
 * Cancel logs "196-1" and finishes the activity without saving the edits.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.util.DialogActionCallback;
import com.landeza.car.util.NetUtils;

class CarInfoActionCallback implements DialogActionCallback {

    final UpdateCarInfoActivity activity;

    CarInfoActionCallback(UpdateCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        NetUtils.logPoint("196-2");
        activity.saveCarInfo();
    }

    @Override
    public void onCancel() {
        NetUtils.logPoint("196-1");
        activity.finish();
    }

}
