/*
 * Sends a click on the back button to the activity's normal back handling.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class PrakBackClickListener implements View.OnClickListener {
	final PrakActivity activity;

	PrakBackClickListener(PrakActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
