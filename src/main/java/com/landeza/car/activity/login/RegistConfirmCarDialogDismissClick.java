/*
 * Click handler that closes the image dialog held by RegistConfirmCarActivity and does nothing
 * else.
 */
package com.landeza.car.activity.login;

import android.view.View;

class RegistConfirmCarDialogDismissClick implements View.OnClickListener {
	private final RegistConfirmCarActivity activity;
	RegistConfirmCarDialogDismissClick(RegistConfirmCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.imageDialog.dismiss();
	}
}
