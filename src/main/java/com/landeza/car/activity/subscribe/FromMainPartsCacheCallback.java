/*
 * Receives the result of the member-car refresh that FromMainPartsHandler starts, and on a text
 * result sends the refresh broadcasts from the parts activity.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

class FromMainPartsCacheCallback implements TextSelectCallback {
	final FromMainPartsHandler handler;

	FromMainPartsCacheCallback(FromMainPartsHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onTextSelected(String text) {
		CommonUtils.sendRefreshBroadcasts(handler.activity);
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
	}
}
