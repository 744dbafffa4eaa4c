/*
 * Picker callback that closes both popups, marks the form as changed and shows the picked label as
 * the plate province; clearing does nothing.
 */
package com.landeza.car.activity.login;

import com.landeza.car.callback.TextChangeCallback;

class PickerResultCallback implements TextChangeCallback {
	final RegistAddCarActivity registActivity;
	PickerResultCallback(RegistAddCarActivity activity){
		registActivity = activity;
	}

	@Override
	public void onTextChanged(String label) {
		registActivity.seriesPopup.dismiss();
		registActivity.carSelected = true;
		registActivity.plateProvinceText.setText(label);
		registActivity.platePopup.dismiss();
	}

	@Override public void onClear() {}
}
