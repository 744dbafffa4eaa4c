/*
 * A checked box makes its row the adapter's selection and redraws, so every other row unchecks.
 * Unchecking a box leaves selectedIndex as it was.
 */
package com.landeza.car.activity.store.adapter;

import android.widget.CompoundButton;

class CouponCheckListener implements CompoundButton.OnCheckedChangeListener {

	final VoucherSelectAdapter adapter;
	final int position;

	CouponCheckListener(VoucherSelectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean checked) {
		if (checked) {
			adapter.selectedIndex = position;
			adapter.notifyDataSetChanged();
		}
	}
}
