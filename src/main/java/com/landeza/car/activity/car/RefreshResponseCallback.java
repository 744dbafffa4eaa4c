/*
 * Runs after the member car refresh started by a successful save. Any response sends the refresh
 * broadcasts through the saving activity; the error callback does nothing.
 */
package com.landeza.car.activity.car;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

class RefreshResponseCallback implements TextSelectCallback {
	
	final SaveOilResponseCallback owner;
	
	RefreshResponseCallback(SaveOilResponseCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onTextSelected(String response) {
		CommonUtils.sendRefreshBroadcasts(this.owner.activity);
	}
	
	@Override
	public void onIndexedTextSelected(int code, String message) {
	}
}
