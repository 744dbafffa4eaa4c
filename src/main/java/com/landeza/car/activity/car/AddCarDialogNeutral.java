package com.landeza.car.activity.car;

import android.content.DialogInterface;

/** "取消" of the no-car alert. */
class AddCarDialogNeutral implements DialogInterface.OnClickListener {
	final NewCarTestFragment fragment;

	AddCarDialogNeutral(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
