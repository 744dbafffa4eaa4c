/*
 * Adapts IntValueCallback for SelelctSubscribePartsFromMainActivity, so a selected integer reaches
 * the activity as the mileage argument of its index request method.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.callback.IntValueCallback;

class FromMainMileageListener implements IntValueCallback {

	final SelelctSubscribePartsFromMainActivity activity;

	FromMainMileageListener(SelelctSubscribePartsFromMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIntValueSelected(int value) {
		// Passes the chosen mileage straight to requestIndexInfo.
		activity.requestIndexInfo(value);
	}
}
