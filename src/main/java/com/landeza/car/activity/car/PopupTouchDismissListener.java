/*
 * Closes the five-argument PlatePopup when a touch that no row consumed ends with ACTION_UP on its
 * root view. Returning true consumes every event this listener receives.
 */
package com.landeza.car.activity.car;

import android.view.MotionEvent;
import android.view.View;

import com.landeza.car.R;

class PopupTouchDismissListener implements View.OnTouchListener {
	
	 final PlatePopup popup;
	
	PopupTouchDismissListener(PlatePopup popup) {
		this.popup = popup;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int top = this.popup.popupView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			this.popup.dismiss();
		}
		
		return true;
	}
}
