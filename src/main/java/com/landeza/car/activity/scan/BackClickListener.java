/*
 * Routes the header back button to the activity's onBackPressed, which releases the camera before
 * leaving.
 */
package com.landeza.car.activity.scan;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ScanActivity activity;

	BackClickListener(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
