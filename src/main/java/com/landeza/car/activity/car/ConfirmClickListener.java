/*
 * On a confirm click, closes any open keyword popup on ViolationManualFragment and reopens it. It
 * uses mode 0 when the trimmed plate number is blank and mode 1 when the field holds text.
 */
package com.landeza.car.activity.car;

import android.text.TextUtils;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	
	final ViolationManualFragment fragment;
	
	ConfirmClickListener(ViolationManualFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String number = fragment.plateNumberText.getText().toString().trim();
		if (fragment.keyWordPopup != null) {
			fragment.keyWordPopup.dismiss();
		}
		
		if (TextUtils.isEmpty(number)) {
			fragment.showKeyWordPopup(0);
		}
		else {
			fragment.showKeyWordPopup(1);
		}
	}
}
