/*
 * Receives car info for ViolationAddCarActivity and switches its header from add-car to edit-car
 * mode.
 */
package com.landeza.car.activity.car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class CarInfoBroadcastReceiver extends BroadcastReceiver {

    final ViolationAddCarActivity activity;

    CarInfoBroadcastReceiver(ViolationAddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String plate = intent.getStringExtra("plate");
        // carId is copied even when no plate is sent, so memberCarId can become null while the
        // view stays in add mode.
        activity.memberCarId = intent.getStringExtra("carId");
        // Only a non-empty plate changes the view: the add text hides, the edit text and plate
        // show, and isNewCar is cleared.
        if (!TextUtils.isEmpty(plate)) {
            activity.addCarText.setVisibility(View.GONE);
            activity.editCarText.setVisibility(View.VISIBLE);
            activity.plateText.setVisibility(View.VISIBLE);
            activity.plateText.setText(plate);
            activity.isNewCar = false;
        }
    }
}
