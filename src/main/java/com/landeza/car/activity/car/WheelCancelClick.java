/*
 * Cancel button of the purchase date wheels: dismisses the fragment's dialog and sends nothing.
 */
package com.landeza.car.activity.car;

import android.view.View;

/** "取消" of the purchase date wheels. */
class WheelCancelClick implements View.OnClickListener {
	final NewCarTestFragment fragment;

	WheelCancelClick(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dialog.dismiss();
	}
}
