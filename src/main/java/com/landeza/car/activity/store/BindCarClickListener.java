/*
 * When the dialog button is pressed, opens CarBandPActivity in RESERVE mode for the activity's
 * selected car and waits for its result with request code 0.
 */
package com.landeza.car.activity.store;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.landeza.car.activity.mine.CarBandPActivity;

final class BindCarClickListener implements DialogInterface.OnClickListener {
    final TestStoreDetailActivity activity;

    BindCarClickListener(TestStoreDetailActivity testStoreDetailActivity) {
        this.activity = testStoreDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(this.activity, CarBandPActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mode", "RESERVE");
        // selectedCar must be set before this dialog can be answered, because its plate and id are
        // read without a null check.
        bundle.putString("car.plateNo", this.activity.selectedCar.getPlate());
        bundle.putString("car.id", this.activity.selectedCar.getCarId());
        bundle.putBoolean("isToReserve", true);
        intent.putExtras(bundle);
        this.activity.startActivityForResult(intent, 0);
    }
}
