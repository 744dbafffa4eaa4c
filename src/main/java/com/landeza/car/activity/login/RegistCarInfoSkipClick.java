/*
 * Skip handler for the plate dialog: it closes the dialog and hides the keyboard without setting
 * any plate on the car.
 */
package com.landeza.car.activity.login;

import android.view.View;

import com.landeza.car.util.DialogFactory;

class RegistCarInfoSkipClick implements View.OnClickListener {
	private final RegistCarInfoActivity activity;

	RegistCarInfoSkipClick(RegistCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.plateDialog.dismiss();
		DialogFactory.hideKeyboard(activity);
	}
}
