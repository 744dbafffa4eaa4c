/*
 * Handles the two buttons of the dialog shown when a picked car lacks its plate, engine number or
 * chassis number. The left button only logs. The right button records the car as the activity's
 * default car and opens the car editor with the whole car object.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.os.Bundle;

import com.landeza.car.activity.mine.UpdateCarInfoActivity;
import com.landeza.car.util.DialogChoiceCallback;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MemberCar;

class CompleteInfoDialogCallback implements DialogChoiceCallback {
    final ViolateMemberCarCallback owner;
    final MemberCar car;

    CompleteInfoDialogCallback(ViolateMemberCarCallback owner, MemberCar car){
        this.owner = owner;
        this.car = car;
    }

    @Override
    public boolean onLeftChoice() {
        NetUtils.logPoint("206-1");
        return false;
    }

    @Override
    public boolean onRightChoice() {
        // Stored here so that the next car-change broadcast, handled by CarChangeReceiver2, makes
        // this car the current one.
        owner.activity.defaultCar = car;
        NetUtils.logPoint("206-2");
        NetUtils.logPoint("205-5");

        // This is the same reset the header refresh does before requesting the list from the
        // start.
        owner.activity.pageNum = 0;
        Intent intent = new Intent(owner.activity, UpdateCarInfoActivity.class);
        Bundle bundle = new Bundle();

        bundle.putSerializable("memberCar", car);
        intent.putExtras(bundle);
        owner.activity.startActivity(intent);
        return false;
    }
}
