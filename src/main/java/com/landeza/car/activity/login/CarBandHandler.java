/*
 * Handler that, on message code 0, tells the owning car-band activity its brands have loaded; any
 * other message code is ignored.
 */
package com.landeza.car.activity.login;

import android.os.Handler;
import android.os.Message;

class CarBandHandler extends Handler {
	final CarBandRActivity carBandActivity;
	CarBandHandler(CarBandRActivity activity){
		carBandActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				carBandActivity.onBrandsLoaded();
				break;
		}
	}
}
