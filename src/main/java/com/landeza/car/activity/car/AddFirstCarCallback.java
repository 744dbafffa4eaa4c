/*
 * Dialog callback for CarFargment. The right choice logs point "108-17" and opens AddCarActivity
 * with the int extra afterCreate set to 1. The left choice does nothing, and both choices return
 * false.
 */
package com.landeza.car.activity.car;

import android.content.Intent;

import com.landeza.car.util.DialogChoiceCallback;
import com.landeza.car.util.NetUtils;

class AddFirstCarCallback implements DialogChoiceCallback {
    final CarFargment fragment;

    AddFirstCarCallback(CarFargment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLeftChoice() {
        return false;
    }

    @Override
    public boolean onRightChoice() {
        NetUtils.logPoint("108-17");
        this.fragment.startActivity(new Intent(this.fragment.context, AddCarActivity.class).putExtra("afterCreate", 1));
        return false;
    }
}
