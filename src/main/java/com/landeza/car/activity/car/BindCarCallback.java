/*
 * Dialog callback for CarFargment. The right choice logs a point and opens CarBandPActivity for a
 * result with request code 0. It passes a Bundle holding mode "RESERVE" and isToReserve true. The
 * left choice does nothing, and both choices return false.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.os.Bundle;

import com.landeza.car.activity.mine.CarBandPActivity;
import com.landeza.car.util.DialogChoiceCallback;
import com.landeza.car.util.NetUtils;

class BindCarCallback implements DialogChoiceCallback {
    final CarFargment fragment;

    BindCarCallback(CarFargment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLeftChoice() {
        return false;
    }

    @Override
    public boolean onRightChoice() {
        NetUtils.logPoint("108-18");
        Intent intent = new Intent(this.fragment.context, CarBandPActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mode", "RESERVE");
        // Plate and car id are added only when a current car is set; otherwise the bundle carries
        // just the mode and the isToReserve flag.
        if (fragment.memberCar != null) {
            bundle.putString("car.plateNo", fragment.memberCar.getPlate());
            bundle.putString("car.id", fragment.memberCar.getCarId());
        }
        bundle.putBoolean("isToReserve", true);
        intent.putExtras(bundle);
        this.fragment.startActivityForResult(intent, 0);

        return false;
    }
}
