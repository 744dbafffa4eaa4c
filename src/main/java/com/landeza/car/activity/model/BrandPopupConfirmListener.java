/*
 * Unlike the other brand popup listeners, this one finishes the host activity, first calling
 * onStop on dismissListener when one is set.
 */
package com.landeza.car.activity.model;

import android.view.View;

class BrandPopupConfirmListener implements View.OnClickListener {
	final CarBrandPopupWindow popup;
	
	BrandPopupConfirmListener(CarBrandPopupWindow parent) {
		super();
		popup = parent;
	}

	@Override
	public void onClick(View v) {
		if (popup.dismissListener != null)
			popup.dismissListener.onStop();
		popup.activity.finish();
	}
}
