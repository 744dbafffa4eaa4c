/*
 * Forwards any index change to UpdateCarSeriesActivity's handler as message 3, without passing on
 * which index was chosen.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.callback.IndexCallback;

class ItemChangedListener implements IndexCallback {

	final UpdateCarSeriesActivity activity;
	
	ItemChangedListener(UpdateCarSeriesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onIndexSelected(int index) {
		activity.handler.sendEmptyMessage(3);
	}

}
