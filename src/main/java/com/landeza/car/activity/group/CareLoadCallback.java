package com.landeza.car.activity.group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络动态改变的广播: shows or hides the fragment's no-network layout as connectivity changes.
 */
class CareLoadCallback extends BroadcastReceiver {

	final GroupFragment fragment;

	CareLoadCallback(GroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.updateEmptyView();
	}
}
