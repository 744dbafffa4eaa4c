package com.landeza.car.activity.subscribe;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Vouchers;

/**
 * The shop's coupons for the member. The whole body is a Vouchers object. Success and failure both
 * hide loading and post message 1, which draws the coupon row from whatever vouchers holds.
 */
class VouchersCallback implements TextSelectCallback {
	final SubscribeOrderActivity activity;

	VouchersCallback(SubscribeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String response) {
		activity.hideLoading();
		activity.vouchers = App.getGson().fromJson(response, Vouchers.class);
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onIndexedTextSelected(int index, String response) {
		activity.hideLoading();
		activity.handler.sendEmptyMessage(1);
	}
}
