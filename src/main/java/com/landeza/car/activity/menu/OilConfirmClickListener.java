/*
 * On confirm, starts deleting the oil record and then closes the confirm dialog.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class OilConfirmClickListener implements View.OnClickListener {
	final OilActivity activity;

	OilConfirmClickListener(OilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.deleteRecord();
		activity.dialog.dismiss();
	}
}
