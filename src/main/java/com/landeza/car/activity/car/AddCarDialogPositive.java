package com.landeza.car.activity.car;

import android.content.DialogInterface;

/** "添加" of the no-car alert: opens the add-car plate screen. */
class AddCarDialogPositive implements DialogInterface.OnClickListener {
	final NewCarTestFragment fragment;

	AddCarDialogPositive(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.openAddCarPlate();
	}
}
