package com.landeza.car.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the register button of ValidateCodeActivity whenever the number or the code changes.
 */
class ValidateCodeTextWatcher implements TextWatcher {
	final ValidateCodeActivity activity;

	ValidateCodeTextWatcher(ValidateCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.updateSubmitButton();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
