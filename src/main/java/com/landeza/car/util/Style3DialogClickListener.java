/*
 * Passes a click on a DialogStyle3's center button to its ChoiceCallback and dismisses the dialog
 * when the callback returns false; other view ids are ignored.
 */
package com.landeza.car.util;

import android.view.View;

import com.landeza.car.R;
import com.landeza.car.widget.DialogStyle3;

final class Style3DialogClickListener implements View.OnClickListener {

	final ChoiceCallback callback;
	final DialogStyle3 dialog;

	Style3DialogClickListener(ChoiceCallback callback, DialogStyle3 dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dialogButtonCenter:
				boolean hide = callback.onChoiceSelected();
				if (!hide) {
					dialog.dismiss();
				}
				break;
			default:
				break;
		}
	}

}
