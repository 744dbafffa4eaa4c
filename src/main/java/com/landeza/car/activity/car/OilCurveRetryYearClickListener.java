/*
 * Retry click for a failed year load: it reloads the year key captured from the failure message
 * and shows the loading dialog.
 */
package com.landeza.car.activity.car;

import android.view.View;

class OilCurveRetryYearClickListener implements View.OnClickListener {
	final OilCurveHandler handler;
	final String queryKey;

	OilCurveRetryYearClickListener(OilCurveHandler handler, String queryKey) {
		this.handler = handler;
		this.queryKey = queryKey;
	}

	@Override
	public void onClick(View v) {
		handler.activity.loadYearData(queryKey);
		handler.activity.showLoadingDialog("");
	}
}
