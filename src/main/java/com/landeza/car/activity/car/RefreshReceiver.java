package com.landeza.car.activity.car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A car added or changed elsewhere: the older car tab reloads its cars. */
class RefreshReceiver extends BroadcastReceiver {
	final NewCarTestFragment fragment;

	RefreshReceiver(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.loadMainPage();
	}
}
