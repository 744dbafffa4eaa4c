/*
 * Forwards any index selection to UpdateCarSeriesActivity's handler as message 4, the same message
 * SeriesSelectCallback sends; the index is not passed on.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.callback.IndexCallback;

class ItemSelectedListener implements IndexCallback {

	final UpdateCarSeriesActivity activity;
	
	ItemSelectedListener(UpdateCarSeriesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onIndexSelected(int index) {
		activity.handler.sendEmptyMessage(4);
	}

}
