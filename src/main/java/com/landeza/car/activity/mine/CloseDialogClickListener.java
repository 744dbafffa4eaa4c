/*
 * Click handler that only dismisses whichever dialog the car detail activity currently holds in
 * its dialog field.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.view.View.OnClickListener;

class CloseDialogClickListener implements OnClickListener {

	final MyCarDetailActivity activity;

	CloseDialogClickListener(MyCarDetailActivity myCarDetailActivity) {
		this.activity = myCarDetailActivity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
