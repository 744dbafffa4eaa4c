package com.landeza.car.activity.model;

import android.text.Editable;
import android.text.TextWatcher;

import com.landeza.car.widget.KeyWordPopup;

/**
 * Watches the plate typed through the plate keypad: once a whole plate (7 characters) is in, the
 * keypad popup is closed. Serves the rescue screen and the violation query screen.
 */
class PlateTextWatcher implements TextWatcher {

	final SosActivity sosActivity;
	final VoilateActivity voilateActivity;

	PlateTextWatcher(SosActivity activity) {
		this.sosActivity = activity;
		this.voilateActivity = null;
	}

	PlateTextWatcher(VoilateActivity activity) {
		this.sosActivity = null;
		this.voilateActivity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		KeyWordPopup popup = sosActivity != null ? sosActivity.keyWordPopup : voilateActivity.keyWordPopup;
		if (s.toString().trim().length() >= 7 && popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}
}
