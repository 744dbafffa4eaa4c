/*
 * Actions for the discard dialog on the plate screen: confirm opens the main activity, finishes
 * this one and closes the dialog, while cancel just closes the dialog.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;

import com.landeza.car.activity.MainActivity;
import com.landeza.car.common.util.DialogActionCallback;

class NavigateHomeCallback implements DialogActionCallback {

    final NewAddCarPlateActivity activity;

    NavigateHomeCallback(NewAddCarPlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
        activity.discardDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.discardDialog.dismiss();
    }
}
