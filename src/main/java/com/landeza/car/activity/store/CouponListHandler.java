/*
 * Main-thread handler for a voucher popup. Message 0 binds the popup's couponDraw list to its list
 * view, creating the adapter on first use and reusing it afterwards.
 */
package com.landeza.car.activity.store;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.activity.store.adapter.VoucherSelectAdapter;

class CouponListHandler extends Handler {

	final VoucherPopupWindow popupWindow;

	CouponListHandler(VoucherPopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void handleMessage(Message msg) {		
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// An existing adapter is kept bound to the list view and only handed the new
			// couponDraw list, so the list view is not re-bound.
			if (popupWindow.couponAdapter != null)
				popupWindow.couponAdapter.setVouchers(popupWindow.vouchers2.couponDraw);
			else {
				popupWindow.couponAdapter = new VoucherSelectAdapter(popupWindow.context2,
						popupWindow.vouchers2.couponDraw);
				popupWindow.listView.setAdapter(popupWindow.couponAdapter);
			}

			if (popupWindow.vouchers2.couponDraw.size() > 0) {
			} else {
			}
			break;
		}
	}
}
