/*
 * Click handler that scrolls the date pager one page forward, and does nothing when the current
 * page is already the last date label.
 */
package com.landeza.car.activity.car;

import android.view.View;

class OilCurveNextClickListener implements View.OnClickListener {
	final OilCurveActivity activity;

	OilCurveNextClickListener(OilCurveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int position = activity.pager.getCurrentPosition() + 1;
		if (position < activity.dateLabels.size()) {
			activity.pager.smoothScrollToPosition(position);
		}
	}
}
