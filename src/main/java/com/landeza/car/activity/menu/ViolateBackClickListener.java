/*
 * Routes a click on its view to onBackPressed, so it behaves like the system back key.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class ViolateBackClickListener implements View.OnClickListener {
	final ViolateActivity activity;

	ViolateBackClickListener(ViolateActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
