/*
 * Reloads the account fragment's data whenever a broadcast arrives, always for the year held in
 * the static AccountFragment.year field.
 */
package com.landeza.car.activity.menu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AccountBroadcastReceiver extends BroadcastReceiver {
	final AccountFragment fragment;

	AccountBroadcastReceiver(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.loadData(AccountFragment.year);
	}
}
