/*
 * Connects a custom keyboard to AddCarPlateActivity's plate field: a key press appends its text
 * and delete removes the last character. The trimmed text is written back each time.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;

import com.landeza.car.callback.TextChangeCallback;

class PlateKeyboardListener implements TextChangeCallback{
	
	final AddCarPlateActivity activity;
	
	PlateKeyboardListener(AddCarPlateActivity activity){
		this.activity=activity;
	}
	/**
	 * 键盘输入后追加到车牌号文本中
	 */
	@Override
	public void onTextChanged(String content) {
		String text = activity.plateNumberText.getText().toString().trim();
		// Appends only while the trimmed text is shorter than 6: "ABCDE" plus "F" gives "ABCDEF",
		// and later keys are ignored.
		if (TextUtils.isEmpty(text) || text.length() < 6) {
			text += content;
			activity.plateNumberText.setText(text);
		}
	}

	/**
	 * 自定义键盘删除操作
	 */

	@Override
	public void onClear() {
		String content = activity.plateNumberText.getText().toString().trim();
		if (!TextUtils.isEmpty(content)) {
			// A single character falls to the else branch and clears the field; empty text is left
			// as is.
			if (content.length() > 1) {
				content = content.substring(0, content.length() - 1);
				activity.plateNumberText.setText(content);
			} else {
				activity.plateNumberText.setText("");
			}
		}

	}

}
