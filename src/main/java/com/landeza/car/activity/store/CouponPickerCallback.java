/*
 * Applies the user's coupon choice on the reserve screen: it records the index, updates the option
 * label and always closes the coupon popup.
 */
package com.landeza.car.activity.store;

import android.widget.Toast;

import com.landeza.car.callback.ItemCountCallback;

class CouponPickerCallback implements ItemCountCallback {

	final StoreMainReserveActivity activity;

	CouponPickerCallback(StoreMainReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void cancel() {
		activity.couponPopup.dismiss();
	}

	@Override
	public void select(int index) {
		activity.couponIndex = index;
		// The index is one-based, and 0 means no coupon. For example, index 2 shows the full name
		// of couponDraw element 1. An index beyond the list size clears the label and shows a
		// data-error toast.
		if (index < 1) {
			activity.optionText.setText("未选择代金券");
		} else
			if (activity.vouchers.couponDraw.size() >= activity.couponIndex) {
				String text = activity.vouchers.couponDraw.get(index - 1).coupon.fullName;
				activity.optionText.setText(text);
			} else {
				activity.optionText.setText("未选择代金券");
				Toast.makeText(activity, "代金券数据有误", Toast.LENGTH_SHORT).show();
			}
		activity.couponPopup.dismiss();
	}
}
