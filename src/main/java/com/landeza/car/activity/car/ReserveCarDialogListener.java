/*
 * Dialog button handler that opens CarBandPActivity in RESERVE mode for the detect-info screen's
 * default car and waits for a result under request code 0.
 */
package com.landeza.car.activity.car;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.landeza.car.activity.mine.CarBandPActivity;

/**
 * reserve car click listener
 * 
 */
class ReserveCarDialogListener implements DialogInterface.OnClickListener {

    final DetectInfoActivity activity;

    ReserveCarDialogListener(DetectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity.mContext, CarBandPActivity.class);
        Bundle mbundle = new Bundle();
        mbundle.putString("mode", "RESERVE");
        // defaultCar must be set before the click; its plate and id go in as car.plateNo and
        // car.id, and isToReserve is set to true.
        mbundle.putString("car.plateNo", activity.defaultCar.getPlate());
        mbundle.putString("car.id", activity.defaultCar.getCarId());
        mbundle.putBoolean("isToReserve", true);
        intent.putExtras(mbundle);
        activity.startActivityForResult(intent, 0);
    }
}
