/*
 * Handles the confirm dialog on this screen. Confirming closes the dialog and saves the record,
 * and cancelling finishes the activity without saving. Both paths log a point through NetUtils.
 */
package com.landeza.car.activity.car;

import com.landeza.car.util.DialogActionCallback;
import com.landeza.car.util.NetUtils;

class ShowOilDialogCallback implements DialogActionCallback {
	
	 final ShowOilItemDetailActivity activity;
	
	ShowOilDialogCallback(ShowOilItemDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConfirm() {
		this.activity.confirmDialog.dismiss();
		this.activity.saveRecord();
		NetUtils.logPoint("211-2");
	}
	
	@Override
	public void onCancel() {
		NetUtils.logPoint("211-3");
		this.activity.finish();
	}
}
