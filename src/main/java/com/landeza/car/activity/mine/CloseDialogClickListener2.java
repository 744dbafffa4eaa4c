/*
 * Dismisses couponDialog on click, as CancelDialogClickListener2 does; a null couponDialog would
 * throw here.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class CloseDialogClickListener2 implements View.OnClickListener {

	final VoucherActivity activity;
	
	CloseDialogClickListener2(VoucherActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.couponDialog.dismiss();
	}

}
