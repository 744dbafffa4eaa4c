/*
 * Relays message 0, sent once the brand list has been parsed, to SelectCarActivity.onBrandsLoaded;
 * all other codes are ignored.
 */
package com.landeza.car.activity.login;

import android.os.Handler;
import android.os.Message;

class SelectCarHandler extends Handler {
	/** 当前页面 */
	private final SelectCarActivity activity;

	SelectCarHandler(SelectCarActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.onBrandsLoaded();
			break;
		default:
			break;
		}
	}
}
