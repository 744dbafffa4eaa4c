/*
 * Routes clicks on a DialogStyle2's left and right buttons to the matching DialogChoiceCallback
 * method. The dialog is dismissed unless that method returns true, and clicks from any other view
 * id do nothing.
 */
package com.landeza.car.util;

import android.view.View;

import com.landeza.car.R;
import com.landeza.car.widget.DialogStyle2;

final class Style2DialogClickListener implements View.OnClickListener {

	final DialogChoiceCallback callback;
	final DialogStyle2 dialog;

	Style2DialogClickListener(DialogChoiceCallback callback, DialogStyle2 dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dialogButtonLeft:
				boolean hide = callback.onLeftChoice();
				// Despite the variable's name, a true return keeps the dialog showing.
				if (!hide) {
					dialog.dismiss();
				}
				break;
			case R.id.dialogButtonRight:
				hide = callback.onRightChoice();
				if (!hide) {
					dialog.dismiss();
				}
				break;
			default:
				break;
		}
	}

}
