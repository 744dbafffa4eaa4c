/*
 * Click callback that continues the dialog chain past a MasterCouponDialog.
 */
package com.landeza.car.activity.question2;

import com.landeza.car.callback.ClickCallback;

class MasterCouponDialogListener implements ClickCallback {
	final MasterCouponDialog owner;
	
	MasterCouponDialogListener(MasterCouponDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick2() {
		owner.showNext();
	}
}
