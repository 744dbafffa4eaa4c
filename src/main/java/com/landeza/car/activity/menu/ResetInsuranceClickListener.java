/*
 * Confirms resetting the insurance record: it calls deleteInsurance, then dismisses
 * InsuranceActivity's dialog.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class ResetInsuranceClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		activity.deleteInsurance();
		activity.dialog.dismiss();
	}

	final InsuranceActivity activity;

	ResetInsuranceClickListener(InsuranceActivity activity) {
		this.activity = activity;
	}

}
