/*
 * Scrolls the brand list to the first entry for the letter tapped on the side index, passing the
 * letter's first character to the adapter's section lookup.
 */
package com.landeza.car.activity.car;

import com.landeza.car.activity.login.car_adapter.OnLetterSelectListener;

/**
 * <字母索引选择事件> OnLetterSelectListener
 */
class CarBandSideBarListener implements OnLetterSelectListener {
	
	final CarBandActivity act;
	
	CarBandSideBarListener(CarBandActivity act) {
		this.act = act;
	}

	@Override
	public void onSelect(String letter) {
		// Taps that arrive before the adapter exists are ignored.
		if (act.adapter == null) {
			return;
		}
		int position = act.adapter.getPositionForSection(letter
				.charAt(0));
		// -1 means the adapter found no entry for that section, so the list is left where it is.
		if (position != -1) {
			act.listView.setSelection(position);
		}
	}
	
};
