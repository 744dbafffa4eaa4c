/*
 * Broadcast receiver that copies an optional master name and master id from the intent into the
 * reserve screen.
 */
package com.landeza.car.activity.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landeza.car.util.Logger;

class MasterInfoReceiver extends BroadcastReceiver {
	
	final StoreMainReserveActivity activity;
	
	MasterInfoReceiver(StoreMainReserveActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.logHttp("onReceive");
		if (intent != null) {
			// Each extra is applied on its own, and an empty or missing value leaves the current
			// label or masterId unchanged. A broadcast carrying only masterId therefore updates
			// only the id.
			if (!TextUtils.isEmpty(intent.getStringExtra("masterName")))
				activity.masterText.setText(intent.getStringExtra("masterName"));
			if (!TextUtils.isEmpty(intent.getStringExtra("masterId")))
				activity.masterId = intent.getStringExtra("masterId");
		}
	}
}
