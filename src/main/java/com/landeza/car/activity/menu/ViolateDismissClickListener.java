/*
 * Only dismisses activity.dialog on click, doing the same as ViolateCancelClickListener.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class ViolateDismissClickListener implements View.OnClickListener {
	final ViolateActivity activity;

	ViolateDismissClickListener(ViolateActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}

}
