/*
 * Reply handler for a log upload that only records success or failure through Logger.logHttp;
 * neither path touches the activity.
 */
package com.landeza.car.activity.store;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;

class LogCallback implements TextSelectCallback {

	final StoreMainReserveActivity activity;
	
	LogCallback(StoreMainReserveActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onTextSelected(String value) {
		Logger.logHttp("addLog success");
	}
	
	@Override
	public void onIndexedTextSelected(int type, String value) {
		Logger.logHttp("addLog failure");
	}
}
