/*
 * Makes a click on its view act as the back key of WebViewActivity.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
	final WebViewActivity activity;

	WebBackClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
