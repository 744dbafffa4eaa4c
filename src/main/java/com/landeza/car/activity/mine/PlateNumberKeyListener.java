/*
 * Feeds keyboard input into the plate letter label and removes characters on clear.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;

import com.landeza.car.callback.TextChangeCallback;

class PlateNumberKeyListener implements TextChangeCallback {

	final MyCarDetailActivity activity;

	PlateNumberKeyListener(MyCarDetailActivity myCarDetailActivity) {
		this.activity = myCarDetailActivity;
	}

	@Override
	public void onTextChanged(String text) {
		String letterValue = activity.letterText.getText().toString().trim();
		// Characters are appended while the label holds fewer than 7, so at 6 one more is added
		// and at 7 input is dropped.
		if (TextUtils.isEmpty(letterValue)) {
			activity.letterText.setText(letterValue + text);
		} else if (letterValue.length() < 7) {
			activity.letterText.setText(letterValue + text);
		}
	}

	@Override
	public void onClear() {
		String text = activity.letterText.getText().toString().trim();
		if (!TextUtils.isEmpty(text)) {
			// 有值
			if (text.length() <= 1) {
				activity.letterText.setText("");
			} else {
				activity.letterText.setText(text.substring(0, text.length() - 1));
			}
		}
	}

}
