/*
 * Row-two click handler for the five-argument PlatePopup. It reports popup.cars element 1, the
 * first car other than the current one, then dismisses the popup.
 */
package com.landeza.car.activity.car;

import android.view.View;

import com.landeza.car.callback.MemberCarUpdateCallback;

class SecondMemberClickListener implements View.OnClickListener {
	
	 final PlatePopup popup;
	
	 final MemberCarUpdateCallback listener;
	
	SecondMemberClickListener(PlatePopup popup, MemberCarUpdateCallback listener) {
		this.popup = popup;
		this.listener = listener;
	}
	
	@Override
	public void onClick(View view) {
		this.listener.onMemberCarUpdated(this.popup.cars.get(1));
		this.popup.dismiss();
	}
}
