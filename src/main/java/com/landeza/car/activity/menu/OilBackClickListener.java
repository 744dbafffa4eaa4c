/*
 * Sends a click on the back button to the activity's normal back handling.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class OilBackClickListener implements View.OnClickListener {
	final OilActivity activity;

	OilBackClickListener(OilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
