/*
 * On any broadcast it receives, resets the chat to page 0 and asks refreshHandler to reload with
 * code 7; the intent's contents are not read.
 */
package com.landeza.car.activity.group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 更新广播
 */
class RefreshReceiver extends BroadcastReceiver {

	final ChartActivity activity;

	RefreshReceiver(ChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.pageNumber = 0;
		activity.refreshHandler.sendEmptyMessage(7);
	}

}
