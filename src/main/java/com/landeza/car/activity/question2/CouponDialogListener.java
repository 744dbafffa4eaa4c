/*
 * Click callback that moves the dialog chain past a CouponDialog by calling its showNext.
 */
package com.landeza.car.activity.question2;

import com.landeza.car.callback.ClickCallback;

class CouponDialogListener implements ClickCallback {
	final CouponDialog owner;
	CouponDialogListener(CouponDialog owner) {
		this.owner = owner;
	}
	@Override
	public void onClick2() {
		owner.showNext();
	}
}
