/*
 * Closes the group web screen's dialog when the view is clicked.
 */
package com.landeza.car.activity.group;

import android.view.View;

class GroupWebViewDismissListener implements View.OnClickListener {
	final WebViewGroupActivity activity;

	GroupWebViewDismissListener(WebViewGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}

}
