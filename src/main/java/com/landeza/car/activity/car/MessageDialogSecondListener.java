/*
 * Cancel button of the plate-change dialog: only dismisses plateDialog, so updateCarPlate is never
 * called.
 */
package com.landeza.car.activity.car;

import android.view.View;

/**
 * 确认框的取消：关闭确认框
 */
class MessageDialogSecondListener implements View.OnClickListener {
    final CarActivity activity;

    MessageDialogSecondListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.plateDialog.dismiss();
    }
}
