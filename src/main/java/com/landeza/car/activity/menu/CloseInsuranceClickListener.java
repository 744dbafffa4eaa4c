/*
 * Click listener that dismisses InsuranceActivity's dialog and does nothing else.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class CloseInsuranceClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}

	final InsuranceActivity activity;

	CloseInsuranceClickListener(InsuranceActivity activity) {
		this.activity = activity;
	}

}
