/*
 * Save button on the car detail screen; instead of saving at once, it opens the activity's first
 * popup.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.view.View.OnClickListener;

class CarDetailSaveClickListener implements OnClickListener {

	final MyCarDetailActivity activity;

	CarDetailSaveClickListener(MyCarDetailActivity myCarDetailActivity) {
		this.activity = myCarDetailActivity;
	}

	@Override
	public void onClick(View v) {
		// 显示车牌弹框
		activity.showFirstPopup();
	}
}
