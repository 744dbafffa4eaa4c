/*
 * Runs the activity's saveOil on each click of the view it is attached to.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class OilRefreshClickListener implements View.OnClickListener {
	final OilActivity activity;

	OilRefreshClickListener(OilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.saveOil();
	}
}
