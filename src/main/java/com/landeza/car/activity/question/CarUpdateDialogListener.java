/*
 * Callbacks for a two-button dialog. The left choice does nothing. The right choice logs an event
 * point and opens UpdateCarInfoActivity, carrying the car and the shop and master ids and names
 * captured in the constructor. Both choices return false.
 */
package com.landeza.car.activity.question;

import android.content.Intent;

import com.landeza.car.activity.mine.UpdateCarInfoActivity;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.util.DialogChoiceCallback;
import com.landeza.car.util.NetUtils;

class CarUpdateDialogListener implements DialogChoiceCallback {

	final RadiersFindWebViewActivity activity;
	final MemberCar car;
	final  String shopId;
	final  String shopName;
	final  String masterId;
	final  String masterName;
	
	CarUpdateDialogListener(RadiersFindWebViewActivity activity, MemberCar car, String shopId, String shopName, String masterId, String masterName){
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
		Intent intent = new Intent(activity, UpdateCarInfoActivity.class);
		// afterUpdate is always 100 on this path. The other extras are the constructor's values,
		// passed on unchanged.
		intent.putExtra("afterUpdate", 100);
		intent.putExtra("memberCar", car);
		intent.putExtra("shopId", shopId);
		intent.putExtra("shopName", shopName);
		intent.putExtra("masterId", masterId);
		intent.putExtra("masterName", masterName);
		activity.startActivity(intent);
		return false;
	}
}
