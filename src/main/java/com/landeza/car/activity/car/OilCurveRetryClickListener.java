/*
 * Retry click for a failed month load: it reloads the month key captured from the failure message
 * and shows the loading dialog.
 */
package com.landeza.car.activity.car;

import android.view.View;

class OilCurveRetryClickListener implements View.OnClickListener {
	final OilCurveHandler handler;
	final String queryKey;

	OilCurveRetryClickListener(OilCurveHandler handler, String queryKey) {
		this.handler = handler;
		this.queryKey = queryKey;
	}

	@Override
	public void onClick(View v) {
		handler.activity.loadMonthData(queryKey);
		handler.activity.showLoadingDialog("");
	}
}
