/*
 * Handles a text choice. It closes the province popup, sets modelSelected, writes the chosen text
 * into the plate province field and closes the plate-number popup. Clearing does nothing.
 */
package com.landeza.car.activity.car;

import com.landeza.car.callback.TextChangeCallback;

class AddCarCallback2 implements TextChangeCallback {
	
	 final AddCarActivity activity;
	
	 AddCarCallback2(AddCarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(String text) {
		this.activity.provincePopup.dismiss();
		this.activity.modelSelected = true;
		this.activity.plateProvinceText.setText(text);
		this.activity.plateNumberPopup.dismiss();
	}
	
	@Override
	public void onClear() {
	}
}
