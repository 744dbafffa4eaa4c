/*
 * Closes the five-argument PlatePopup from its add entry. On click it first runs the caller's
 * DismissCallback, then dismisses the popup, which restores window alpha.
 */
package com.landeza.car.activity.car;

import android.view.View;

import com.landeza.car.callback.DismissCallback;

class ActionClickListener implements View.OnClickListener {
	
	 final PlatePopup popup;
	
	 final DismissCallback callback;
	 
	ActionClickListener(PlatePopup popup, DismissCallback callback) {
		this.popup = popup;
		this.callback = callback;
	}
	
	@Override
	public void onClick(View view) {
		this.callback.dismiss();
		this.popup.dismiss();
	}
	
}
