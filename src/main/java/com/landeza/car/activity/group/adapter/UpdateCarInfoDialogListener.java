/*
 * Handles a dialog offering to update car details: the left choice does nothing, while the right
 * choice records a tracking point and opens UpdateCarInfoActivity with the car, shop and master
 * details captured at construction.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Intent;

import com.landeza.car.activity.mine.UpdateCarInfoActivity;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.util.DialogChoiceCallback;
import com.landeza.car.util.NetUtils;

class UpdateCarInfoDialogListener implements DialogChoiceCallback
{
    final QuestionDetailAdapter owner;
    final MemberCar car;
    final String shopId,shopName,masterId,masterName;

    UpdateCarInfoDialogListener(QuestionDetailAdapter owner,MemberCar car,String shopId,String shopName,String masterId,String masterName)
    {
        this.owner = owner;
        this.car = car;
        this.shopId = shopId;
        this.shopName = shopName;
        this.masterId = masterId;
        this.masterName = masterName;
    }

    @Override
    public boolean onLeftChoice() {
        return false;
    }

    @Override
    public boolean onRightChoice() {
        NetUtils.logPoint("108-18");
        Intent intent = new Intent(owner.activity,UpdateCarInfoActivity.class);
        // afterUpdate is passed as the integer 100; UpdateCarInfoActivity decides what it means.
        intent.putExtra("afterUpdate",100);
        // For this putExtra call to compile, MemberCar must be Parcelable or Serializable.
        intent.putExtra("memberCar",car);
        // The four strings are passed exactly as given, null values included.
        intent.putExtra("shopId",shopId);
        intent.putExtra("shopName",shopName);
        intent.putExtra("masterId",masterId);
        intent.putExtra("masterName",masterName);
        owner.activity.startActivity(intent);
        return false;
    }
}
