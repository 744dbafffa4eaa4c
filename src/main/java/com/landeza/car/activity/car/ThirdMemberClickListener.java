/*
 * Row-three click handler for the five-argument PlatePopup. It reports popup.cars element 2, the
 * second car other than the current one, then dismisses the popup.
 */
package com.landeza.car.activity.car;

import android.view.View;

import com.landeza.car.callback.MemberCarUpdateCallback;

class ThirdMemberClickListener implements View.OnClickListener {
	
	 final PlatePopup popup;
	 
	   final MemberCarUpdateCallback listener;

	ThirdMemberClickListener(PlatePopup popup, MemberCarUpdateCallback listener) {
		this.popup = popup;
		this.listener = listener;
	}
	
	@Override
	public void onClick(View view) {
		this.listener.onMemberCarUpdated(this.popup.cars.get(2));
		this.popup.dismiss();
	}
	
	
}
