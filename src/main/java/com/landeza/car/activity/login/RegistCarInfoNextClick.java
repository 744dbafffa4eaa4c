/*
 * Click handler that asks RegistCarInfoActivity to show its first keyword popup, whichever view
 * was clicked.
 */
package com.landeza.car.activity.login;

import android.view.View;

class RegistCarInfoNextClick implements View.OnClickListener {
	private final RegistCarInfoActivity activity;

	RegistCarInfoNextClick(RegistCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showKeyWordFirstPopup();
	}

}
