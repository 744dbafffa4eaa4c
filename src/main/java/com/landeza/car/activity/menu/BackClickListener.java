/*
 * Click listener that routes a tap to ClaimActivity's back handling, the same as pressing the
 * system back key.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

	final ClaimActivity activity;

	BackClickListener(ClaimActivity activity) {
		this.activity = activity;
	}

}
