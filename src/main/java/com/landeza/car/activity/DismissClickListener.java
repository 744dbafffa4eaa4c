/*
 * Click listener for the not-now button: logs point "232-1", then dismisses the owning coupon
 * popup.
 */
package com.landeza.car.activity;

import android.view.View;

import com.landeza.car.util.NetUtils;

//暂不预约
class DismissClickListener implements View.OnClickListener{
	CouponPopupWindow owner;
	DismissClickListener(CouponPopupWindow owner) {
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {
		NetUtils.logPoint("232-1");
		owner.dismiss();
	}
}
