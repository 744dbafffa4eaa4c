/*
 * Applies the province and city chosen in a confirm dialog to the car on MyCarDetailActivity.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.activity.BaseActivity;
import com.landeza.car.callback.ConfirmCancelCallback;

class AreaSelectCallback implements ConfirmCancelCallback {
	final MyCarDetailActivity activity;

	AreaSelectCallback(MyCarDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		this.activity.updateCity(BaseActivity.mProvince, BaseActivity.mCity);
	}

	@Override
	public void onCancel() {
	}
}
