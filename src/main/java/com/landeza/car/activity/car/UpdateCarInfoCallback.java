/*
 * Dialog callback that logs a point for either choice. The right choice also opens
 * MainToUpdateCarInfoActivity with the fragment's current car as the Serializable extra memberCar.
 * Both choices return false.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.os.Bundle;

import com.landeza.car.activity.mine.MainToUpdateCarInfoActivity;
import com.landeza.car.util.DialogChoiceCallback;
import com.landeza.car.util.NetUtils;

class UpdateCarInfoCallback implements DialogChoiceCallback {
    final CarFargment fragment;

    UpdateCarInfoCallback(CarFargment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onLeftChoice()
    {
        NetUtils.logPoint("200-1");
        return false;
    }

    @Override
    public boolean onRightChoice()
    {
        NetUtils.logPoint("200-2");
        Intent intent = new Intent(this.fragment.context, MainToUpdateCarInfoActivity.class);
        Bundle bundle = new Bundle();
        // MemberCar must be Serializable for this call; a null memberCar is stored as null.
        bundle.putSerializable("memberCar", fragment.memberCar);
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
        return false;
    }
}
