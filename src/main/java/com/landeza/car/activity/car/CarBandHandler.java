/*
 * Turns a what-0 message into a call to CarBandActivity.onBrandsLoaded, which runs on this
 * handler's thread; other codes are ignored.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;

/**
 * <车辆品牌Handler> Handler
 */
class CarBandHandler extends Handler {
	
	final CarBandActivity act;
	
	CarBandHandler(CarBandActivity act) {
		this.act = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			act.onBrandsLoaded();
			break;

		default:
			break;
		}
	}
	
}
