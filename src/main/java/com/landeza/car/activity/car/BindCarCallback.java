package com.landeza.car.activity.car;

import android.content.Intent;
import android.os.Bundle;

import com.landeza.car.activity.mine.CarBandPActivity;
import com.landeza.car.util.DialogChoiceCallback;
import com.landeza.car.util.NetUtils;

class BindCarCallback implements DialogChoiceCallback {
    final CarFargment fragment;

    BindCarCallback(CarFargment paramCarFargment) {
        this.fragment = paramCarFargment;
    }

    @Override
    public boolean onLeftChoice() {
        return false;
    }

    @Override
    public boolean onRightChoice() {
        NetUtils.logPoint("108-18");
        // Opens binding in RESERVE mode with isToReserve set. Plate and id are added only when a
        // car is loaded; the request code is 0.
        Intent localIntent = new Intent(this.fragment.context, CarBandPActivity.class);
        Bundle localBundle = new Bundle();
        localBundle.putString("mode", "RESERVE");
        if (fragment.memberCar != null) {
            localBundle.putString("car.plateNo", fragment.memberCar.getPlate());
            localBundle.putString("car.id", fragment.memberCar.getCarId());
        }
        localBundle.putBoolean("isToReserve", true);
        localIntent.putExtras(localBundle);
        this.fragment.startActivityForResult(localIntent, 0);

        return false;
    }
}
