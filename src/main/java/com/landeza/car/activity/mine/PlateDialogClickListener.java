/*
 * Opens the plate keyboard popup with argument 1, first dismissing any popup still held in
 * keyWordPopup so that two are not shown at once.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.view.View.OnClickListener;

class PlateDialogClickListener implements OnClickListener {

	final MyCarDetailActivity activity;

	PlateDialogClickListener(MyCarDetailActivity myCarDetailActivity) {
		this.activity = myCarDetailActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.keyWordPopup != null) {
			activity.keyWordPopup.dismiss();
		}
		// 打开键盘
		activity.showKeyWordPopup(1);
	}
}
