/*
 * Closes the activity's dialog on click and does nothing else.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class OilDismissClickListener2 implements View.OnClickListener {
	final OilActivity activity;

	OilDismissClickListener2(OilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.dialog.dismiss();
	}
}
