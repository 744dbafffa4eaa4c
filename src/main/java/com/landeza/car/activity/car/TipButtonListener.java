/*
 * Tip button click: showTips runs only once the activity holds carData, so a click before the
 * evaluation data arrives does nothing.
 */
package com.landeza.car.activity.car;

import android.view.View;

/**
 * 提示按钮：评测结果已有时重新检查并显示飘泡提示
 */
class TipButtonListener implements View.OnClickListener {
    final CarActivity activity;

    TipButtonListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.carData != null) {
            activity.showTips();
        }
    }
}
