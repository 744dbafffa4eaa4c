package com.landeza.car.activity.login;

import android.text.TextUtils;

import com.landeza.car.callback.TextChangeCallback;

/**
 * Builds the plate one character at a time, with a "·" after the first character.
 */
class RegistConfirmCarPlateInputCallback implements TextChangeCallback {
	private final RegistConfirmCarActivity activity;
	RegistConfirmCarPlateInputCallback(RegistConfirmCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(String text) {
		String s = activity.plateNumberText.getText().toString().trim();
		// 首字符后添加分隔点
		if (TextUtils.isEmpty(s)) {
			s += text;
			activity.plateNumberText.setText(s + "·");
		} else if (s.length() == 1) {
			s = s + "·" + text;
			activity.plateNumberText.setText(s);
			// 增加文本长度
		} else if (TextUtils.isEmpty(s) || s.length() < 8) {
			s += text;
			activity.plateNumberText.setText(s);
		}
	}

	@Override
	public void onClear() {
		// Removes one character per call, so the "·" is deleted on its own. For example, "A·"
		// becomes "A".
		String s = activity.plateNumberText.getText().toString().trim();
		if (!TextUtils.isEmpty(s)) {
			if (s.length() > 1) {
				activity.plateNumberText.setText(s.substring(0, s.length() - 1));
			} else {
				activity.plateNumberText.setText("");
			}
		}
	}
}
