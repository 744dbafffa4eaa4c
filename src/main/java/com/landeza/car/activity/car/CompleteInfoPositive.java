package com.landeza.car.activity.car;

import android.content.DialogInterface;

/** "去补全" of the complete-your-details alert: opens the first missing step. */
class CompleteInfoPositive implements DialogInterface.OnClickListener {
	final NewCarTestFragment fragment;

	CompleteInfoPositive(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.checkReserveConditions();
	}
}
