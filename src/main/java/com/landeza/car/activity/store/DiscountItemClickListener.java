package com.landeza.car.activity.store;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the plate shown on the reserve form: once a whole plate (7 characters) is filled in, the
 * plate picker popup is closed.
 */
class DiscountItemClickListener implements TextWatcher {

	final StoreReserveActivity activity;

	DiscountItemClickListener(StoreReserveActivity activity) {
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
		if (s.toString().trim().length() >= 7 && activity.keywordPopup != null && activity.keywordPopup.isShowing()) {
			activity.keywordPopup.dismiss();
		}
	}
}
