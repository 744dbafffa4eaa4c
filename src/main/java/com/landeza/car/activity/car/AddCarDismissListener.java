/*
 * Dismiss listener that, however its dialog closes, passes the car given at construction to the
 * add-car activity's navigateAfterSave.
 */
package com.landeza.car.activity.car;

import android.content.DialogInterface;

import com.landeza.car.entitys.MemberCar;

class AddCarDismissListener implements DialogInterface.OnDismissListener {
    final AddCarActivity activity;
    final MemberCar car;

    AddCarDismissListener(AddCarActivity activity, MemberCar memberCar) {
        this.activity = activity;
        this.car = memberCar;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.navigateAfterSave(this.car);
    }
}
