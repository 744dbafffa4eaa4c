/*
 * Watches the plate number text and restyles the plate and buy-time layouts. A trimmed plate of 8
 * or more characters counts as complete and anything shorter as in progress. Each change is logged
 * with its length.
 */
package com.landeza.car.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.landeza.car.R;
import com.landeza.car.util.Logger;

class RegistConfirmCarPlateTextWatcher implements TextWatcher {
	private final RegistConfirmCarActivity activity;
	RegistConfirmCarPlateTextWatcher(RegistConfirmCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String plate = activity.plateNumberText.getText().toString().trim();
		// An empty field keeps whatever backgrounds are already set.
		if (!TextUtils.isEmpty(plate)) {
			// With the dot added after the first character, 8 means the first character, the dot
			// and six more.
			if (plate.length() >= 8) {
				activity.plateLayout.setBackgroundResource(R.drawable.bg_guide2_editafter);
				activity.buyTimeLayout.setBackgroundResource(R.drawable.bg_set_pwd_3);
			} else {
				activity.plateLayout.setBackgroundResource(R.drawable.bg_guide2_editbefore);
				activity.buyTimeLayout.setBackgroundResource(R.drawable.bg_set_pwd_4);
			}
			Logger.logHttp("______________________________" + plate.length());
		}
	}
}
