/*
 * Closes the activity's payDialog when its view is clicked; nothing else runs on this path.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class WebCancelClickListener implements View.OnClickListener {
	final WebViewActivity activity;

	WebCancelClickListener(WebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.payDialog.dismiss();
	}

}
