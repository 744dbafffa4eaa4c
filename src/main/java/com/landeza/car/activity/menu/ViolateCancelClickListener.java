/*
 * Closes the ViolateActivity dialog and does nothing else, unlike ViolateConfirmClickListener,
 * which deletes first.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class ViolateCancelClickListener implements View.OnClickListener {
	final ViolateActivity activity;

	ViolateCancelClickListener(ViolateActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}

}
