/*
 * Cleans the RegistAddCarActivity mileage field after every edit and writes the cleaned text back
 * only when it differs from what was typed.
 */
package com.landeza.car.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Keeps the mileage of RegistAddCarActivity a whole number of at most 7 digits without leading zeros.
 */
class MileageTextWatcher implements TextWatcher {
	final RegistAddCarActivity activity;

	MileageTextWatcher(RegistAddCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		// Non-digits go first, then leading zeros; the lookahead keeps one zero, so "a0012"
		// becomes "12", "000" becomes "0" and "" stays "".
		String digits = text.replaceAll("[^0-9]", "").replaceFirst("^0+(?=\\d)", "");
		if (digits.length() > 7) {
			digits = digits.substring(0, 7);
		}
		if (!TextUtils.equals(text, digits)) {
			// Detached during setText so the rewrite does not re-enter this method; the cursor is
			// then put at the end.
			activity.mileageEdit.removeTextChangedListener(this);
			activity.mileageEdit.setText(digits);
			activity.mileageEdit.setSelection(digits.length());
			activity.mileageEdit.addTextChangedListener(this);
		}
	}
}
