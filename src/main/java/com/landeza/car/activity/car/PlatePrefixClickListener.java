/*
 * Confirm button of the plate input dialog: submitPlate runs first, then the shared plateDialog is
 * dismissed.
 */
package com.landeza.car.activity.car;

import android.view.View;

/**
 * 车牌输入框的确定：提交车牌，然后关闭输入框
 */
class PlatePrefixClickListener implements View.OnClickListener {
    final CarActivity activity;

    PlatePrefixClickListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPlate();
        activity.plateDialog.dismiss();
    }
}
