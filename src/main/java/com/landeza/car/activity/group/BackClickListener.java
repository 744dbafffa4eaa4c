/*
 * Logs a point, then routes the click through the activity's own back handling, so any
 * onBackPressed override applies.
 */
package com.landeza.car.activity.group;

import android.view.View;

import com.landeza.car.util.NetUtils;

class BackClickListener implements View.OnClickListener {

	final ChartActivity activity;

	BackClickListener(ChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NetUtils.logPoint("120-1");
		activity.onBackPressed();
	}

}
