/*
 * Watches the plate number field and switches backgrounds: at eight or more characters the plate
 * and mileage layouts take up_rounded_bg and down_rounded_bg, and below eight they take rounded_bg
 * and rounded_bg_03.
 */
package com.landeza.car.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.landeza.car.R;
import com.landeza.car.util.Logger;

class PlateTextWatcher2 implements TextWatcher {
	final RegistAddCarActivity registActivity;

	PlateTextWatcher2(RegistAddCarActivity activity) {
		registActivity = activity;
	}

	@Override public void beforeTextChanged(CharSequence s, int start, int count,
										   int after) {}
	@Override public void onTextChanged(CharSequence s, int start, int before,
									   int count) {}

	@Override
	public void afterTextChanged(Editable s) {
		String input = registActivity.plateNumberText.getText().toString().trim();
		// An empty field leaves the backgrounds as they are, so clearing the plate does not reset
		// them.
		if (!TextUtils.isEmpty(input)) {
			if (input.length() >= 8) {
				registActivity.plateLayout.setBackgroundResource(R.drawable.up_rounded_bg);
				registActivity.mileageLayout.setBackgroundResource(R.drawable.down_rounded_bg);
			} else {
				registActivity.plateLayout.setBackgroundResource(R.drawable.rounded_bg);
				registActivity.mileageLayout.setBackgroundResource(R.drawable.rounded_bg_03);
			}
			// Logs the current length on each non-empty change.
			Logger.logHttp(	"______________________________" + input.length());
		}
	}
}
