/*
 * When a dialog is dismissed, hands the car captured at construction to the activity's
 * navigateAfterAdd, so navigation waits until the dialog has closed.
 */
package com.landeza.car.activity.mine;

import android.content.DialogInterface;

import com.landeza.car.entitys.MemberCar;

class CarDismissListener implements DialogInterface.OnDismissListener {

    final NewAddCarCompleteActivity activity;
    final MemberCar car;

    CarDismissListener(NewAddCarCompleteActivity activity, MemberCar car) {
        this.activity = activity;
        this.car = car;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.navigateAfterAdd(car);
    }
}
