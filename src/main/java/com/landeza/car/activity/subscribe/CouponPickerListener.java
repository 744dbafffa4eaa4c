/*
 * Applies the coupon picked in the popup to the order's shared state: couponIndex, selectedCoupon
 * and the coupon label, which the pay button reads later.
 */
package com.landeza.car.activity.subscribe;

import android.widget.Toast;

import com.landeza.car.callback.ItemCountCallback;

/**
 * Coupon popup result. index is one-based; below 1 means no coupon. The popup always closes.
 */
class CouponPickerListener implements ItemCountCallback {
	final SubscribeOrderActivity activity;

	CouponPickerListener(SubscribeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void cancel() {
		activity.couponPopup.dismiss();
	}

	@Override
	public void select(int index) {
		// couponIndex is stored even when it is out of range, so readers check it against
		// couponDraw's size.
		activity.couponIndex = index;
		if (index < 1) {
			activity.tvCoupon.setText("未选择代金券");
			activity.selectedCoupon = null;
		} else if (activity.vouchers.couponDraw.size() < index) {
			activity.selectedCoupon = null;
			activity.tvCoupon.setText("未选择代金券");
			Toast.makeText(activity, "代金券数据有误", Toast.LENGTH_SHORT).show();
		} else {
			activity.selectedCoupon = activity.vouchers.couponDraw.get(index - 1);
			activity.tvCoupon.setText(activity.selectedCoupon.coupon.fullName);
		}
		activity.couponPopup.dismiss();
	}
}
