package com.landeza.car.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the next button of ValidateForgotCodeActivity whenever the number or the code changes.
 */
class ForgotCodeInputWatcher implements TextWatcher {
	final ValidateForgotCodeActivity activity;

	ForgotCodeInputWatcher(ValidateForgotCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.updateButtonState();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
