/*
 * Cancel button of the plate input dialog: dismisses plateDialog without calling submitPlate, so
 * no plate is sent.
 */
package com.landeza.car.activity.car;

import android.view.View;

/**
 * 车牌输入框的取消：关闭输入框
 */
class PlateSuffixClickListener implements View.OnClickListener {
    final CarActivity activity;

    PlateSuffixClickListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.plateDialog.dismiss();
    }
}
