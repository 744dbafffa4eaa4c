/*
 * Dialog button listener for the master homepage that performs no action for any button it is
 * attached to.
 */
package com.landeza.car.activity.group;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
	final MasterHomepageActivity activity;
	EmptyDialogListener(MasterHomepageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
