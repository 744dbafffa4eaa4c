/*
 * Closes plateDialog without binding, the cancel counterpart of WebConfirmClickListener.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class WebDismissClickListener implements View.OnClickListener {
	final WebViewActivity activity;

	WebDismissClickListener(WebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.plateDialog.dismiss();
	}

}
