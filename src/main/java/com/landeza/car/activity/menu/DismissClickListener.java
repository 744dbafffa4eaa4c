/*
 * Click listener that closes ClaimActivity's dialog without any other action.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}

	final ClaimActivity activity;

	DismissClickListener(ClaimActivity activity) {
		this.activity = activity;
	}

}
