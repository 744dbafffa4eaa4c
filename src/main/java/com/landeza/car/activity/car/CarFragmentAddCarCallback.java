/*
 * Dialog callback for CarFargment. It logs point "199-1" on the left choice. On the right choice
 * it logs "199-2" and opens AddCarActivity with afterCreate set to 4, where AddFirstCarCallback
 * passes 1.
 */
package com.landeza.car.activity.car;

import android.content.Intent;

import com.landeza.car.util.DialogChoiceCallback;
import com.landeza.car.util.NetUtils;

class CarFragmentAddCarCallback implements DialogChoiceCallback {
    final CarFargment fragment;

    CarFragmentAddCarCallback(CarFargment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLeftChoice() {
        NetUtils.logPoint("199-1");
        return false;
    }

    @Override
    public boolean onRightChoice() {
        NetUtils.logPoint("199-2");
        Intent intent = new Intent(this.fragment.context, AddCarActivity.class);
        intent.putExtra("afterCreate", 4);
        this.fragment.startActivity(intent);
        return false;
    }
}
