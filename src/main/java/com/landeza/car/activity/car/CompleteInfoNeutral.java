package com.landeza.car.activity.car;

import android.content.DialogInterface;

/** "取消" of the complete-your-details alert. */
class CompleteInfoNeutral implements DialogInterface.OnClickListener {
	final NewCarTestFragment fragment;

	CompleteInfoNeutral(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
