/*
 * Confirm button of the plate-change dialog: updateCarPlate runs first, then the shared
 * plateDialog is dismissed.
 */
package com.landeza.car.activity.car;

import android.view.View;

/**
 * 确认框的确定：提交修改车牌，然后关闭确认框
 */
class MessageDialogFirstListener implements View.OnClickListener {
    final CarActivity activity;

    MessageDialogFirstListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateCarPlate();
        activity.plateDialog.dismiss();
    }
}
