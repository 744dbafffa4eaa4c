package com.landeza.car.activity.car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * com.landeza.car.cargragment1：用车评测保存了新的评分，车况页从本地重新读取
 */
class CarListReceiver extends BroadcastReceiver {
	final CarFragment fragment;

	CarListReceiver(CarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.restoreScoreFromPrefs();
	}
}
