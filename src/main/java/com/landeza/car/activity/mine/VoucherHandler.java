/*
 * Updates VoucherActivity's screen from messages on its handler: message 0 shows the loaded
 * vouchers, 1 reloads them and 2 shows the empty view. Every message first hides emptyLayout.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.landeza.car.R;
import com.landeza.car.activity.mine.adapter.CouponAdapter;

class VoucherHandler extends Handler {

	final VoucherActivity activity;

	VoucherHandler(VoucherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		activity.emptyLayout.setVisibility(View.GONE);

		switch (msg.what) {
		case 0:
			// The adapter is created once and attached to voucherList; later loads only swap in
			// the new couponDraw list. vouchers must already hold the parsed reply.
			if (activity.voucherAdapter != null) {
				activity.voucherAdapter.setCoupons(activity.vouchers.couponDraw);
			} else {
				activity.voucherAdapter = new CouponAdapter(activity, activity.vouchers.couponDraw);
				activity.voucherList.setAdapter(activity.voucherAdapter);
			}
			
			if (activity.vouchers.couponDraw.size() > 0) {
				activity.findViewById(R.id.emptyImg).setVisibility(View.GONE);
			} else {
				activity.findViewById(R.id.emptyImg).setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			activity.loadVouchers();
			break;
		case 2:
			activity.showEmptyView();
			break;
		}
	}

}
