/*
 * Closes the activity's dialog on click without any other change.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class PrakCancelClickListener implements View.OnClickListener {
	final PrakActivity activity;

	PrakCancelClickListener(PrakActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.dialog.dismiss();
	}
}
