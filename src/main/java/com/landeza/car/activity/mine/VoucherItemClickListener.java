/*
 * Uses the coupon at the tapped position by casting the adapter's item to CouponDraw and calling
 * useCoupon; voucherAdapter is created by VoucherHandler when message 0 first arrives.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.Vouchers;

class VoucherItemClickListener implements AdapterView.OnItemClickListener {

	final VoucherActivity activity;
	
	VoucherItemClickListener(VoucherActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Vouchers.CouponDraw coupon = (Vouchers.CouponDraw) activity.voucherAdapter.getItem(position);
		activity.useCoupon(coupon);
	}

}
