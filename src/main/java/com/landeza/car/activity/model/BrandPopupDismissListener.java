/*
 * Dismisses the brand popup from the title back view; like the cancel and close listeners, it only
 * dismisses.
 */
package com.landeza.car.activity.model;

import android.view.View;

class BrandPopupDismissListener implements View.OnClickListener {
	final CarBrandPopupWindow popup;
	
	BrandPopupDismissListener(CarBrandPopupWindow parent) {
		super();
		popup = parent;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
