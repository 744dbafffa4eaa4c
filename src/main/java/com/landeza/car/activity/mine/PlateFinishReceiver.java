/*
 * On every broadcast it receives, finishes the activity that AddCarPlateActivity keeps in
 * mContext.
 */
package com.landeza.car.activity.mine;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlateFinishReceiver extends BroadcastReceiver {

	final AddCarPlateActivity activity;

	PlateFinishReceiver(AddCarPlateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// mContext must hold an Activity; any other Context makes this cast throw
		// ClassCastException.
		Activity confirmActivity=(Activity)activity.mContext;
		confirmActivity.finish();

	}

}
