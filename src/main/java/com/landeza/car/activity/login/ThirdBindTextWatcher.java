package com.landeza.car.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the bind button of ThirdBandMobileActivity whenever the number or the code changes.
 */
class ThirdBindTextWatcher implements TextWatcher {
	final ThirdBandMobileActivity activity;

	ThirdBindTextWatcher(ThirdBandMobileActivity activity) {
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
