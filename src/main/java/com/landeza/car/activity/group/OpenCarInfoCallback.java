/*
 * Carries a member's car and the chosen shop and master into UpdateCarInfoActivity when the right
 * choice of a dialog is picked; the left choice does nothing. All values are captured at
 * construction and passed on as intent extras.
 */
package com.landeza.car.activity.group;

import android.content.Intent;

import com.landeza.car.activity.mine.UpdateCarInfoActivity;
import com.landeza.car.util.DialogChoiceCallback;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MemberCar;

class OpenCarInfoCallback implements DialogChoiceCallback {

	final ChartActivity activity;

	final MemberCar car;

	final String shopId;

	final String shopName;

	final String masterId;

	final String masterName;

	OpenCarInfoCallback(ChartActivity activity, MemberCar car, String shopId,
			String shopName, String masterId, String masterName) {
		this.activity = activity;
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
		Intent intent = new Intent(activity,
				UpdateCarInfoActivity.class);
		// The extra keys must match the ones UpdateCarInfoActivity reads, and afterUpdate always
		// carries 100 from this path.
		intent.putExtra("afterUpdate",
				100);
		intent.putExtra("memberCar", car);
		intent.putExtra("shopId", shopId);
		intent.putExtra("shopName", shopName);
		intent.putExtra("masterId", masterId);
		intent.putExtra("masterName", masterName);
		activity.startActivity(intent);
		return false;
	}

}
