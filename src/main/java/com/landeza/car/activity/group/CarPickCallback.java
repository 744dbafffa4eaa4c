package com.landeza.car.activity.group;

import com.landeza.car.entitys.MemberCar;
import com.landeza.car.util.MemberCarCallback;

class CarPickCallback implements MemberCarCallback
{
	final TroubleInfoHandler2 handler;
	
	CarPickCallback(TroubleInfoHandler2 handler)
	{
		this.handler = handler;
	}

	@Override
	public void onCarSelected(MemberCar car)
	{
		// Submits using the picked car, then closes the optionDialog created by handler message 1.
		handler.activity.submitMaintenance(car);
		handler.activity.optionDialog.dismiss();
	}

	@Override
	public void onAddClick()
	{
		handler.activity.optionDialog.dismiss();
	}

}
