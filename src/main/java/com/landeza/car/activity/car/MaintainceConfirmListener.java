/*
 * Two-choice dialog callback. The right choice logs, saves the activity's omit data to preferences
 * under the car id with key omit, then opens ConfirmMaintainceActivity for a result. The left
 * choice only logs.
 */
package com.landeza.car.activity.car;

import android.content.Intent;

import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DialogChoiceCallback;
import com.landeza.car.util.NetUtils;

class MaintainceConfirmListener implements DialogChoiceCallback {
    final CheckCarActivity activity;

    MaintainceConfirmListener(CheckCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onRightChoice() {
        NetUtils.logPoint("203-1");
        Intent intent = new Intent(this.activity, ConfirmMaintainceActivity.class);
        intent.putExtra("memberCar", this.activity.memberCar);
        CommonUtils.saveToPrefs(this.activity.memberCar.getCarId(), this.activity.omit, "omit");
        // Request code 0 identifies this launch when its result comes back to the activity.
        this.activity.startActivityForResult(intent, 0);
        return false;
    }

    @Override
    public boolean onLeftChoice() {
        NetUtils.logPoint("203-2");
        return false;
    }
}
