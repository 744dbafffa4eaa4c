/*
 * Voucher-list reply handler. It hides the loading indicator, stores the decoded vouchers on the
 * reserve screen and posts message 1 to set up the coupon option.
 */
package com.landeza.car.activity.store;

import com.google.gson.Gson;
import com.landeza.car.activity.BaseNoTitleStatusActivity;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Vouchers;

class VouchersCallback implements TextSelectCallback {

	final StoreMainReserveActivity activity;

	VouchersCallback(StoreMainReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String value) {
		((BaseNoTitleStatusActivity) activity.activityContext).hideLoading();
		Gson gson = new Gson();
		Vouchers vouchers = gson.fromJson(value, Vouchers.class);
		activity.vouchers = vouchers;
		activity.handler.sendEmptyMessage(1);
	}
	/**
	 * On failure the vouchers are left as they were and message 1 still runs, so with no earlier
	 * vouchers the option shows as unavailable.
	 */
	@Override
	public void onIndexedTextSelected(int type, String value) {
		((BaseNoTitleStatusActivity) activity.activityContext).hideLoading();
		activity.handler.sendEmptyMessage(1);
	}
}
