/*
 * Jumps the brand list to the first item for the tapped index letter; when getPositionForSection
 * returns -1, there is no such item and the list stays put.
 */
package com.landeza.car.activity.login;

import com.landeza.car.activity.login.car_adapter.OnLetterSelectListener;

class SelectCarSectionCallback implements OnLetterSelectListener {
	private final SelectCarActivity activity;
	SelectCarSectionCallback(SelectCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(String s) {
		int idx = activity.brandAdapter.getPositionForSection(s.charAt(0));
		if (idx != -1) {
			activity.brandList.setSelection(idx);
		}
	}

}
