/*
 * Callbacks for the car selection dialog held in confirmDialog. Picking a car first submits a part
 * record for it and then closes the dialog; the add action only closes it.
 */
package com.landeza.car.activity.question;

import com.landeza.car.entitys.MemberCar;
import com.landeza.car.util.MemberCarCallback;

class MemberCarSelectListener implements MemberCarCallback {

	final RaidersWebHandler handler;
	
	MemberCarSelectListener(RaidersWebHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void onCarSelected(MemberCar car) {
		handler.activity.submitPartRecord(car);
		handler.activity.confirmDialog.dismiss();
	}

	@Override
	public void onAddClick() {
		handler.activity.confirmDialog.dismiss();
	}

}
