/*
 * Dismisses its dialog on any click, the same behaviour as CloseDialogOnClick.
 */
package com.landeza.car.util;

import android.app.Dialog;
import android.view.View;

final class DismissDialogOnClick implements View.OnClickListener {

	final Dialog dialog;

	DismissDialogOnClick(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
