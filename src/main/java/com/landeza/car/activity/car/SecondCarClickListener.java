/*
 * Row-two click handler for the four-argument PlatePopup. It reports element 1 of the list it was
 * given to the MemberCarUpdateCallback, then dismisses the popup.
 */
package com.landeza.car.activity.car;

import android.view.View;

import com.landeza.car.callback.MemberCarUpdateCallback;
import com.landeza.car.entitys.MemberCar;

import java.util.List;

class SecondCarClickListener implements View.OnClickListener {
	
	 final PlatePopup popup;
	
	 final MemberCarUpdateCallback listener;
	
	 /**
	  * Raw List shared with the popup's caller; element 1 is cast to MemberCar when clicked.
	  */
	 final  List cars;
	
	SecondCarClickListener(PlatePopup popup, MemberCarUpdateCallback listener, List cars) {
		this.popup = popup;
		this.listener = listener;
		this.cars = cars;
	}
	
	@Override
	public void onClick(View view) {
		this.listener.onMemberCarUpdated((MemberCar) this.cars.get(1));
		this.popup.dismiss();
	}
}
