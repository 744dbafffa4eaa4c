/*
 * Closes this web screen's dialog when the view is clicked.
 */
package com.landeza.car.activity.group;

import android.view.View;

class GroupWebViewFDismissListener implements View.OnClickListener {
	final WebViewGroupFActivity activity;

	GroupWebViewFDismissListener(WebViewGroupFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}

}
