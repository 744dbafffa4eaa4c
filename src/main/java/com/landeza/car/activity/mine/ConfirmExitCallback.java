/*
 * Callback for a two-button dialog in MainToUpdateCarInfoActivity. Confirm logs point "196-2" and
 * saves the car info. Cancel logs "196-1" and finishes the activity without saving.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.common.util.DialogActionCallback;
import com.landeza.car.util.NetUtils;

class ConfirmExitCallback implements DialogActionCallback {
    final MainToUpdateCarInfoActivity activity;

    ConfirmExitCallback(MainToUpdateCarInfoActivity activity) {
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
