/*
 * A click listener that dismisses the dialog it was built with, whichever view was clicked.
 */
package com.landeza.car.util;

import android.app.Dialog;
import android.view.View;

final class CloseDialogOnClick implements View.OnClickListener {

	final Dialog dialog;

	CloseDialogOnClick(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
