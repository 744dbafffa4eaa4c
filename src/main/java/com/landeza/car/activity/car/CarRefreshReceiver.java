package com.landeza.car.activity.car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * com.landeza.car.cargragment：重新加载车况页的油耗和年度统计
 */
class CarRefreshReceiver extends BroadcastReceiver {
	final CarFragment fragment;

	CarRefreshReceiver(CarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.loadMpgAvg();
		fragment.loadYearlyStats();
	}
}
