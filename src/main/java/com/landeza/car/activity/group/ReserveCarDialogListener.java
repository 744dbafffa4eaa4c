/*
 * Dialog button listener that opens the car binding screen in reserve mode for the homepage's
 * selected car, waiting for a result under request code 0.
 */
package com.landeza.car.activity.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.landeza.car.activity.mine.CarBandPActivity;

class ReserveCarDialogListener implements DialogInterface.OnClickListener {
	final MasterHomepageActivity activity;
	ReserveCarDialogListener(MasterHomepageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.context, CarBandPActivity.class);
		Bundle bundle = new Bundle(); 
		// Mode RESERVE, the plate number, the car id and isToReserve true are passed; selectedCar
		// must be set before this runs.
		bundle.putString("mode", "RESERVE");
		bundle.putString("car.plateNo", activity.selectedCar.getPlate());
		bundle.putString("car.id", activity.selectedCar.getCarId());
		bundle.putBoolean("isToReserve", true);
		intent.putExtras(bundle);
		
		activity.startActivityForResult(intent, 0);
	}
}
