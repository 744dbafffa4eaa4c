/*
 * Dismiss listener that holds one member car; whenever its dialog closes, by any means, the
 * registration activity moves on with that car through navigateNext.
 */
package com.landeza.car.activity.login;

import android.content.DialogInterface;

import com.landeza.car.entitys.MemberCar;

class CarDismissListener implements DialogInterface.OnDismissListener {
	final RegistAddCarActivity registActivity;
	final MemberCar car;

	CarDismissListener(RegistAddCarActivity activity, MemberCar memberCar) {
		registActivity = activity;
		car = memberCar;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		registActivity.navigateNext(car);
	}
}
