/*
 * Puts the picked value into plateProvinceText and closes keyWordFirstPopup. An empty value leaves
 * both as they are, and onClear does nothing.
 */
package com.landeza.car.activity.car;

import android.text.TextUtils;

import com.landeza.car.callback.TextChangeCallback;

class PlateSelectListener implements TextChangeCallback {
	
	final ViolationManualFragment fragment;
	
	PlateSelectListener(ViolationManualFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(String value) {
		if (!TextUtils.isEmpty(value)) {
			fragment.plateProvinceText.setText(value);
			fragment.keyWordFirstPopup.dismiss();
		}
	}

	@Override
	public void onClear() {
		
	}
}
