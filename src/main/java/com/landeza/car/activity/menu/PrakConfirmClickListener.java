/*
 * On confirm, starts deleting the park record and then closes the confirm dialog.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class PrakConfirmClickListener implements View.OnClickListener {
	final PrakActivity activity;

	PrakConfirmClickListener(PrakActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.deleteRecord();
		activity.dialog.dismiss();
	}
}
