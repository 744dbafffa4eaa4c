/*
 * Deletes the violation record and then closes the dialog; deleteViolate runs before dismiss on
 * the same click.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class ViolateConfirmClickListener implements View.OnClickListener {
	final ViolateActivity activity;

	ViolateConfirmClickListener(ViolateActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.deleteViolate();
		activity.dialog.dismiss();
	}

}
