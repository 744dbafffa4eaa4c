/*
 * Dismiss listener that MainHandler attaches to the import-car dialog; it takes no action when the
 * dialog closes.
 */
package com.landeza.car.activity;

import android.content.DialogInterface;

class ImportDialogDismissListener implements DialogInterface.OnDismissListener{
	MainHandler handler;
	ImportDialogDismissListener(MainHandler handler) {
		this.handler=handler;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
