/*
 * Toggles the km suffix of the mileage field as focus changes: gaining focus strips it for plain
 * editing, and losing focus adds it back. An empty field is left alone.
 */
package com.landeza.car.activity.login;

import android.text.TextUtils;
import android.view.View;

class RegistConfirmCarKmFocusListener implements View.OnFocusChangeListener {
	private final RegistConfirmCarActivity activity;
	RegistConfirmCarKmFocusListener(RegistConfirmCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		String mileage = activity.mileageEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(mileage)) {
			// The watcher is detached while setText runs so these programmatic edits don't reach
			// it; it is re-attached at the end.
			activity.mileageEdit.removeTextChangedListener(activity.mileageWatcher);
			if (hasFocus) {
				// On focus the text is lower-cased first, so 12KM becomes 12; replaceAll removes
				// every km, k or m, not just the suffix.
				mileage = mileage.toLowerCase();
				if (mileage.endsWith("km")) {
					activity.mileageEdit.setText(mileage.replaceAll("km", ""));
				} else if (mileage.endsWith("k")) {
					activity.mileageEdit.setText(mileage.replaceAll("k", ""));
				} else if (mileage.endsWith("m")) {
					activity.mileageEdit.setText(mileage.replaceAll("m", ""));
				}
			} else {
				// On blur, 12 becomes 12km and 12k becomes 12km; text already ending in km is set
				// back unchanged.
				if (mileage.endsWith("km")) {
					activity.mileageEdit.setText(mileage);
				} else if (mileage.endsWith("k")) {
					activity.mileageEdit.setText(mileage.replaceAll("k", "km"));
				} else if (mileage.endsWith("m")) {
					activity.mileageEdit.setText(mileage.replaceAll("m", "km"));
				} else {
					activity.mileageEdit.setText(mileage + "km");
				}
			}
			activity.mileageEdit.addTextChangedListener(activity.mileageWatcher);
		}
	}

}
