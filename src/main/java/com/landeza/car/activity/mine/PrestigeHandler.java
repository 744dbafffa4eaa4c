/*
 * Handler for PrestigeActivity that calls showRanking on message code 0 and ignores every other
 * code.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;

class PrestigeHandler extends Handler {

	final PrestigeActivity activity;
	
	PrestigeHandler(PrestigeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		case 0:
			activity.showRanking();
			break;
		}
		
	};
}
