/*
 * Keypad callback that builds the plate number one label at a time. It puts a separator dot after
 * the first character and stops accepting labels at eight characters; onClear deletes the last
 * character.
 */
package com.landeza.car.activity.login;

import android.text.TextUtils;

import com.landeza.car.callback.TextChangeCallback;

class PlateInputCallback implements TextChangeCallback {
	final RegistAddCarActivity registActivity;
	PlateInputCallback(RegistAddCarActivity activity){
		registActivity = activity;
	}

	@Override
	public void onTextChanged(String label) {
		String plate = registActivity.plateNumberText.getText().toString().trim();
		registActivity.carSelected = true;
		if(TextUtils.isEmpty(plate)){
			// Example: an empty field plus A gives A·, then A·B, then A·B1; once the trimmed text
			// reaches length 8, further labels are dropped.
			plate += label;
			registActivity.plateNumberText.setText(plate + "·");
		}else if(plate.length() == 1){
			// Length 1 arises after onClear removes the dot, so the dot is put back before the new
			// label: A plus B gives A·B.
			plate = plate + "·" + label;
			registActivity.plateNumberText.setText(plate);
		}else if(!TextUtils.isEmpty(plate) && plate.length() < 8){
			plate += label;
			registActivity.plateNumberText.setText(plate);
		}
	}

	@Override
	public void onClear() {
		String plate = registActivity.plateNumberText.getText().toString().trim();
		if(!TextUtils.isEmpty(plate)){
			registActivity.carSelected = true;
			if (plate.length() > 1) {
				// Deleting from A· leaves A, and deleting a single character empties the field.
				String label = plate.substring(0, plate.length() - 1);
				registActivity.plateNumberText.setText(label);
			} else {
				registActivity.plateNumberText.setText("");
			}
		}
	}
}
