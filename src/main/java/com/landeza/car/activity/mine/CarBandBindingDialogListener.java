/*
 * Positive-button action of the dialog that CarBandCheckCallback shows when a plate is already
 * bound. It finishes the activity behind parent.parent.activity.mContext and broadcasts the
 * NewAddCarPlateActivity action.
 */
package com.landeza.car.activity.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class CarBandBindingDialogListener implements DialogInterface.OnClickListener {

    private final CarBandCheckCallback parent;

    CarBandBindingDialogListener(CarBandCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((Activity) parent.parent.activity.mContext).finish();
        parent.parent.activity.sendBroadcast(new Intent("com.landeza.car.NewAddCarPlateActivity"));
    }
}
