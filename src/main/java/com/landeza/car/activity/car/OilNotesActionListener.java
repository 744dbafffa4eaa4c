/*
 * Handles the confirm dialog's two buttons: confirm logs point "210-2", dismisses the dialog and
 * submits the fuel notes, while cancel logs "210-3" and closes the activity without submitting.
 */
package com.landeza.car.activity.car;

import com.landeza.car.util.DialogActionCallback;
import com.landeza.car.util.NetUtils;

/**
 * <对话框确认与返回的回调> DialogActionCallback
 */
class OilNotesActionListener implements DialogActionCallback {
	
	final AddOilNotesActivity act;
	
	OilNotesActionListener(AddOilNotesActivity act) {
		this.act = act;
	}

	@Override
	public void onConfirm() {
		NetUtils.logPoint("210-2");
		act.confirmDialog.dismiss();
		act.submitOilNotes();
	}

	@Override
	public void onCancel() {
		NetUtils.logPoint("210-3");
		act.finish();
	}
	
};
