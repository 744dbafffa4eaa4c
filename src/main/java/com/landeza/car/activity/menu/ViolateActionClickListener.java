/*
 * Saves the violation record in ViolateActivity by calling saveViolate when its view is clicked.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class ViolateActionClickListener implements View.OnClickListener {
	final ViolateActivity activity;

	ViolateActionClickListener(ViolateActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.saveViolate();
	}

}
