/*
 * Closes the activity's dialog on click and does nothing else.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class PrakDismissClickListener implements View.OnClickListener {
	final PrakActivity activity;

	PrakDismissClickListener(PrakActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.dialog.dismiss();
	}
}
