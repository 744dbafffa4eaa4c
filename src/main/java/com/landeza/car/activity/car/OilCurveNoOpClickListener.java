/*
 * Click listener whose onClick is empty, so a view given it takes no action when clicked.
 */
package com.landeza.car.activity.car;

import android.view.View;

class OilCurveNoOpClickListener implements View.OnClickListener {
	final OilCurveActivity activity;

	OilCurveNoOpClickListener(OilCurveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
