/*
 * Button handler for the car detail option dialog: it always dismisses the dialog, and a nonzero
 * action also saves the plate, so action 0 means close only.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.view.View.OnClickListener;

class ActionDialogClickListener implements OnClickListener {

	final MyCarDetailActivity activity;
	final int action;

	ActionDialogClickListener(MyCarDetailActivity myCarDetailActivity, int action) {
		this.activity = myCarDetailActivity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		if (action != 0) {
			activity.savePlate();
		}
	}
}
