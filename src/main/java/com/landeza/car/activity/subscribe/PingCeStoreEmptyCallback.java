/*
 * A TextSelectCallback for FromPingCeSelectStoreActivity whose text and indexed-text handlers both
 * have empty bodies, so any result it is given is discarded.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.callback.TextSelectCallback;

class PingCeStoreEmptyCallback implements TextSelectCallback {

	final FromPingCeSelectStoreActivity activity;

	PingCeStoreEmptyCallback(FromPingCeSelectStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String text) {
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
	}

}
