/*
 * Closes the activity's input dialog and adds FLAG_ALT_FOCUSABLE_IM, which inverts how a focusable
 * window interacts with the input method.
 */
package com.landeza.car.activity.store;

import android.view.View;
import android.view.WindowManager;

class DialogDismissClickListener implements View.OnClickListener {

	final StoreMainReserveActivity activity;

	DialogDismissClickListener(StoreMainReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	}
}
