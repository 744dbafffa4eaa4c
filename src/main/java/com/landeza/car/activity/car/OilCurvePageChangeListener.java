/*
 * Reacts to the date pager settling on a new page. It restyles the old and new children, then
 * loads the month or year whose label sits at the new position, as viewMode selects.
 */
package com.landeza.car.activity.car;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.RecyclerViewPager;

class OilCurvePageChangeListener implements RecyclerViewPager.OnPageChangedListener {
	final OilCurveActivity activity;

	OilCurvePageChangeListener(OilCurveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnPageChanged(int oldPosition, int newPosition) {
		activity.updateChildStyles(oldPosition, newPosition);
		if (activity.viewMode == OilCurveMode.MONTH) {
			activity.loadMonthData(activity.dateLabels.get(newPosition));
			NetUtils.logPoint("212-3");
		} else {
			NetUtils.logPoint("212-4");
			activity.loadYearData(activity.dateLabels.get(newPosition));
		}
	}
}
