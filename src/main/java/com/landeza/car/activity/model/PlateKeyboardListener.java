/*
 * Edits the plate field in VoilateActivity from a custom keyboard: onTextChanged appends keys
 * while the text is under eight characters and inserts a hyphen after the second, while onClear
 * deletes the last character.
 */
package com.landeza.car.activity.model;

import android.text.TextUtils;

import com.landeza.car.callback.TextChangeCallback;

class PlateKeyboardListener implements TextChangeCallback {
	final VoilateActivity activity;
	
	PlateKeyboardListener(VoilateActivity act) {
		super();
		activity = act;
	}
	
	@Override
	public void onClear() {
		String plate = activity.plateView.getText().toString().trim();
		if (TextUtils.isEmpty(plate))
			return;
		
		if (plate.length() > 1) {
			activity.plateView.setText(plate.substring(0, plate.length() - 1));
		} else {
			activity.plateView.setText("");
		}
	}

	@Override
	public void onTextChanged(String text) {
		String plate = activity.plateView.getText().toString().trim();
		if (TextUtils.isEmpty(plate) || plate.length() < 8) {
			plate += text;
			activity.plateView.setText(plate);
			// Example: from an empty field, keys A then B give "AB", which is immediately
			// rewritten as "AB-"; the hyphen counts toward the eight-character limit.
			if (plate.length() == 2)
				activity.plateView.setText(plate + "-");
		}
	}
}
