/*
 * Receives a province chosen in the picker. It closes the province popup, shows the choice in the
 * plate province text and closes the plate popup; clearing does nothing.
 */
package com.landeza.car.activity.login;

import com.landeza.car.callback.TextChangeCallback;

class RegistConfirmCarPickerCallback implements TextChangeCallback {
	private final RegistConfirmCarActivity activity;
	RegistConfirmCarPickerCallback(RegistConfirmCarActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTextChanged(String text) {
		activity.provincePopup.dismiss();
		activity.plateProvinceText.setText(text);
		activity.platePopup.dismiss();
	}

	@Override
	public void onClear() {
	}
	
}
