/*
 * Dismisses the brand popup when the cancel view is tapped and does nothing else.
 */
package com.landeza.car.activity.model;

import android.view.View;

class BrandPopupCancelListener implements View.OnClickListener {
	final CarBrandPopupWindow popup;
	
	BrandPopupCancelListener(CarBrandPopupWindow parent) {
		super();
		popup = parent;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
