/*
 * Dialog button handler that dismisses the coupon popup and opens CarBandPActivity in RESERVE mode
 * for the chosen car, passing its plate number, its id and an isToReserve flag.
 */
package com.landeza.car.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.landeza.car.activity.mine.CarBandPActivity;
import com.landeza.car.entitys.MemberCar;

class ReserveCarClickListener implements DialogInterface.OnClickListener{
	CouponPopupWindow owner;MemberCar car;
	ReserveCarClickListener(CouponPopupWindow owner,MemberCar car) {
		this.owner=owner;
		this.car=car;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.dismiss();
		Intent intent = new Intent(owner.context, CarBandPActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("mode", "RESERVE");
		bundle.putString("car.plateNo", car.getPlate());
		bundle.putString("car.id", car.getCarId());
		bundle.putBoolean("isToReserve", true);
		intent.putExtras(bundle);
		// The screen is launched with the popup's stored context, not the dialog's.
		owner.context.startActivity(intent);
		
	}
}
