/*
 * On any broadcast it dismisses the activity's brand and series popups where they exist, then
 * finishes the activity held in mContext by casting it to Activity.
 */
package com.landeza.car.activity.car;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * <广播接收器，通知activity关闭> BroadcastReceiver
 */
class CarBandCloseReceiver extends BroadcastReceiver {

	final CarBandActivity act;
	
	CarBandCloseReceiver(CarBandActivity act) {
		this.act = act;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Either popup field may be null, so each is checked before dismiss.
		if (act.brandPopWin != null) {
			act.brandPopWin.dismiss();
		}
		if (act.seriesPopWin != null) {
			act.seriesPopWin.dismiss();
		}
		((Activity)(act.mContext)).finish();
	}
}
