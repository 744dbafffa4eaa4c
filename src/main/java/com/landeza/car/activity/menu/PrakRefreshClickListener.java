/*
 * Runs the activity's savePark on each click of the view it is attached to.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class PrakRefreshClickListener implements View.OnClickListener {
	final PrakActivity activity;

	PrakRefreshClickListener(PrakActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.savePark();
	}
}
