/*
 * Cancel button of the purchase-date dialog, which records a tracking point and closes the dialog
 * without saving.
 */
package com.landeza.car.activity.mine;

import android.view.View;

import com.landeza.car.util.NetUtils;

class CancelClickListener implements View.OnClickListener {
	final MyCarDetailActivity activity;

	CancelClickListener(MyCarDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NetUtils.logPoint("159-1");
		this.activity.dialog.dismiss();
	}
}
