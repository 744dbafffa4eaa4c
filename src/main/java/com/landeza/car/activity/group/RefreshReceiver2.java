/*
 * Broadcast receiver for the master homepage that restarts the store reservation flow for any
 * intent it gets, ignoring the intent's contents.
 */
package com.landeza.car.activity.group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver2 extends BroadcastReceiver {
	final MasterHomepageActivity activity;
	RefreshReceiver2(MasterHomepageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.startStoreReserve();
	}
}
