/*
 * Scrolls the date pager one page back, stopping at the first page, and restyles the current and
 * target children right away.
 */
package com.landeza.car.activity.car;

import android.view.View;

class OilCurvePrevClickListener implements View.OnClickListener {
	final OilCurveActivity activity;

	OilCurvePrevClickListener(OilCurveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int position = activity.pager.getCurrentPosition() - 1;
		if (position >= 0) {
			activity.pager.smoothScrollToPosition(position);
			activity.updateChildStyles(activity.pager.getCurrentPosition(), position);
		}
	}
}
