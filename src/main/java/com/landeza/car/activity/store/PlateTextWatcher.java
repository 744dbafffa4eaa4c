package com.landeza.car.activity.store;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the plate shown on the reserve form: once a whole plate (7 characters) is filled in, the
 * plate picker popup is closed.
 */
class PlateTextWatcher implements TextWatcher {

	final StoreMainReserveActivity activity;

	PlateTextWatcher(StoreMainReserveActivity activity) {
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
		if (s.toString().trim().length() >= 7 && activity.keyWordPopup != null && activity.keyWordPopup.isShowing()) {
			activity.keyWordPopup.dismiss();
		}
	}
}
