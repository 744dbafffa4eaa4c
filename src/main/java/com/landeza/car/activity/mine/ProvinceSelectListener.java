/*
 * Puts the chosen province into its label and closes the first popup; empty input keeps the popup
 * open, and clearing is ignored.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;

import com.landeza.car.callback.TextChangeCallback;

class ProvinceSelectListener implements TextChangeCallback {

	final MyCarDetailActivity activity;

	ProvinceSelectListener(MyCarDetailActivity myCarDetailActivity) {
		this.activity = myCarDetailActivity;
	}

	@Override
	public void onTextChanged(String text) {
		if (!TextUtils.isEmpty(text)) {
			activity.provinceText.setText(text);
			activity.firstPopup.dismiss();
		}
	}

	@Override
	public void onClear() {
	}
}
