/*
 * Click listener that submits the claim by calling ClaimActivity.saveClaim.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class ShowClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		activity.saveClaim();
	}

	final ClaimActivity activity;

	ShowClickListener(ClaimActivity activity) {
		this.activity = activity;
	}

}
