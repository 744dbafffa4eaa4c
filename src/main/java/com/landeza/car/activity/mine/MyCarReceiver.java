/*
 * Reloads the my-cars list whenever a broadcast reaches it; the intent's action and extras are not
 * examined.
 */
package com.landeza.car.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyCarReceiver extends BroadcastReceiver {

	final MyCarActivity activity;

	MyCarReceiver(MyCarActivity myCarActivity) {
		this.activity = myCarActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.requestCarList();
	}
}
