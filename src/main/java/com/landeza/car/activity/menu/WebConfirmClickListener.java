/*
 * Binds the entered plate through bindCarPlate and then closes plateDialog, in that order, on one
 * click.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class WebConfirmClickListener implements View.OnClickListener {
	final WebViewActivity activity;

	WebConfirmClickListener(WebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.bindCarPlate();
		activity.plateDialog.dismiss();
	}

}
