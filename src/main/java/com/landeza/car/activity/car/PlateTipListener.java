/*
 * Click on the missing plate tip: hands over to the activity's showPlateDialog and does nothing
 * else.
 */
package com.landeza.car.activity.car;

import android.view.View;

/**
 * 补充车牌号：弹出车牌输入框
 */
class PlateTipListener implements View.OnClickListener {
    final CarActivity activity;

    PlateTipListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPlateDialog();
    }
}
