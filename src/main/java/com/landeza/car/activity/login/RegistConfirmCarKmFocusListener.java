package com.landeza.car.activity.login;

import android.text.TextUtils;
import android.view.View;

/**
 * Strips the unit while the field has focus and adds "km" back when it loses focus. Empty text is
 * left alone.
 */
class RegistConfirmCarKmFocusListener implements View.OnFocusChangeListener {
	private final RegistConfirmCarActivity activity;
	RegistConfirmCarKmFocusListener(RegistConfirmCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		String s = activity.mileageEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(s)) {
			// Removes the watcher so the setText calls below do not fire mileageWatcher. It is
			// added back at the end.
			activity.mileageEdit.removeTextChangedListener(activity.mileageWatcher);
			if (hasFocus) {
				// With focus, "120KM" becomes "120", as does "120k". replaceAll removes every "k"
				// or "m" in the text, not just the suffix.
				s = s.toLowerCase();
				if (s.endsWith("km")) {
					activity.mileageEdit.setText(s.replaceAll("km", ""));
				} else if (s.endsWith("k")) {
					activity.mileageEdit.setText(s.replaceAll("k", ""));
				} else if (s.endsWith("m")) {
					activity.mileageEdit.setText(s.replaceAll("m", ""));
				}
			} else {
				// Without focus, "120" becomes "120km" and "120k" becomes "120km". Text already
				// ending in "km" is kept as is.
				if (s.endsWith("km")) {
					activity.mileageEdit.setText(s);
				} else if (s.endsWith("k")) {
					activity.mileageEdit.setText(s.replaceAll("k", "km"));
				} else if (s.endsWith("m")) {
					activity.mileageEdit.setText(s.replaceAll("m", "km"));
				} else {
					activity.mileageEdit.setText(s + "km");
				}
			}
			activity.mileageEdit.addTextChangedListener(activity.mileageWatcher);
		}
	}

}
