/*
 * Builds the plate number one keypad character at a time. A middle dot goes after the first
 * character, and a character is appended only while the trimmed text is shorter than 8. onClear
 * deletes the last character.
 */
package com.landeza.car.activity.login;

import android.text.TextUtils;

import com.landeza.car.callback.TextChangeCallback;

class RegistConfirmCarPlateInputCallback implements TextChangeCallback {
	private final RegistConfirmCarActivity activity;
	RegistConfirmCarPlateInputCallback(RegistConfirmCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(String text) {
		String plate = activity.plateNumberText.getText().toString().trim();
		// 首字符后添加分隔点
		if (TextUtils.isEmpty(plate)) {
			// An empty field plus A shows A·, and a field holding just A plus 1 shows A·1.
			plate += text;
			activity.plateNumberText.setText(plate + "·");
		} else if (plate.length() == 1) {
			plate = plate + "·" + text;
			activity.plateNumberText.setText(plate);
			// 增加文本长度
		} else if (TextUtils.isEmpty(plate) || plate.length() < 8) {
			plate += text;
			activity.plateNumberText.setText(plate);
		}
	}

	@Override
	public void onClear() {
		String plate = activity.plateNumberText.getText().toString().trim();
		if (!TextUtils.isEmpty(plate)) {
			if (plate.length() > 1) {
				// Deleting from A· leaves A, so the dot is removed like any other character.
				activity.plateNumberText.setText(plate.substring(0, plate.length() - 1));
			} else {
				activity.plateNumberText.setText("");
			}
		}
	}
}
