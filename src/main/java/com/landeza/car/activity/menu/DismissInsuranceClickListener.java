/*
 * Click listener whose only job is dismissing InsuranceActivity's dialog.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class DismissInsuranceClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}

	final InsuranceActivity activity;

	DismissInsuranceClickListener(InsuranceActivity activity) {
		this.activity = activity;
	}

}
