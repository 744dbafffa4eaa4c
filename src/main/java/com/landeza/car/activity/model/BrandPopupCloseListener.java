/*
 * Dismisses the brand popup from its close button, with the same effect as the cancel listener.
 */
package com.landeza.car.activity.model;

import android.view.View;

class BrandPopupCloseListener implements View.OnClickListener {
	final CarBrandPopupWindow popup;
	
	BrandPopupCloseListener(CarBrandPopupWindow parent) {
		super();
		popup = parent;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
