/*
 * Listens for a dialog being dismissed, but onDismiss has an empty body; the activity reference is
 * only stored.
 */
package com.landeza.car.activity.menu;

import android.content.DialogInterface;

class PayDialogDismissListener implements DialogInterface.OnDismissListener {
	final WebViewActivity activity;
	PayDialogDismissListener(WebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		
	}
}
