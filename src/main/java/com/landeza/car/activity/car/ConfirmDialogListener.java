/*
 * Handles the mileage confirm dialog raised by SaveRecordCallback, reaching the activity through
 * that callback.
 */
package com.landeza.car.activity.car;

import com.landeza.car.util.DialogActionCallback;

class ConfirmDialogListener implements DialogActionCallback {
    final SaveRecordCallback callback;

    ConfirmDialogListener(SaveRecordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // 确定更新
        callback.activity.updateMileage = 1;
        callback.activity.submitButton.performClick();
        callback.activity.dateDialog.dismiss();
    }

    @Override
    public void onCancel() {
        // 取消
        callback.activity.dateDialog.dismiss();
    }
}
