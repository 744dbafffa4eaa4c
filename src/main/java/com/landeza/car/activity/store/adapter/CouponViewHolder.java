/*
 * Caches a voucher row's label text and check box for reuse by VoucherSelectAdapter.getView.
 */
package com.landeza.car.activity.store.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class CouponViewHolder {

	final VoucherSelectAdapter adapter;

	TextView labelText;
	CheckBox checkBox;

	CouponViewHolder(VoucherSelectAdapter adapter) {
		this.adapter = adapter;
	}
}
