/*
 * Dismisses VoucherActivity's couponDialog on click; the field is read without a null check, so
 * the dialog must already exist.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class CancelDialogClickListener2 implements View.OnClickListener {

	final VoucherActivity activity;
	
	CancelDialogClickListener2(VoucherActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.couponDialog.dismiss();
	}

}
