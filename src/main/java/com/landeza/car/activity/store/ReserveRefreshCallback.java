/*
 * After member cars are refreshed, sends refresh broadcasts from the reserve activity. A failed
 * refresh is ignored and sends nothing.
 */
package com.landeza.car.activity.store;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

class ReserveRefreshCallback implements TextSelectCallback {

	final ReserveMessageHandler handler;

	ReserveRefreshCallback(ReserveMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onTextSelected(String value) {
		CommonUtils.sendRefreshBroadcasts(handler.activity);
	}

	@Override
	public void onIndexedTextSelected(int type, String value) {
		
	}
}
