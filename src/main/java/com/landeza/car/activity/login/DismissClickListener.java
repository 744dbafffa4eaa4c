/*
 * Click listener that only closes the registration activity's photo dialog and leaves the rest of
 * the form untouched.
 */
package com.landeza.car.activity.login;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final RegistAddCarActivity registActivity;
	DismissClickListener(RegistAddCarActivity activity){
		registActivity = activity;
	}

	@Override
	public void onClick(View view) {
		registActivity.photoDialog.dismiss();
	}
}
