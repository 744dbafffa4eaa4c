/*
 * Takes clicks without doing anything, so the view reacts to taps but nothing changes.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class OilNoopClickListener implements View.OnClickListener {
	final OilActivity activity;

	OilNoopClickListener(OilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {}
}
