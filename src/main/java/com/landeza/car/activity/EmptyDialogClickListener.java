/*
 * Dialog click listener that ignores every button; onClick never reads the stored popup.
 */
package com.landeza.car.activity;

import android.content.DialogInterface;

//空实现
class EmptyDialogClickListener implements DialogInterface.OnClickListener{
	CouponPopupWindow owner;
	EmptyDialogClickListener(CouponPopupWindow owner) {
		this.owner=owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
