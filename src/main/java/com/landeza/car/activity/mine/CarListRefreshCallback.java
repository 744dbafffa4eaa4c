/*
 * Any successful reply, whatever its body, just triggers the app's refresh broadcasts; failures
 * are dropped because onIndexedTextSelected does nothing.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

class CarListRefreshCallback implements TextSelectCallback {

	final MyCarActivity activity;

	CarListRefreshCallback(MyCarActivity myCarActivity) {
		this.activity = myCarActivity;
	}

	@Override
	public void onTextSelected(String text) {
		CommonUtils.sendRefreshBroadcasts(activity.context);
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
	}
}
