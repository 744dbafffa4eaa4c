/*
 * Feeds a custom plate keyboard into AddCarActivity's plateNumberText, inserting a · after the
 * first character and capping the text length.
 */
package com.landeza.car.activity.car;

import android.text.TextUtils;

import com.landeza.car.callback.TextChangeCallback;

class PlateKeyboardListener implements TextChangeCallback {

    final AddCarActivity activity;

    PlateKeyboardListener(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String text) {
        String plate = activity.plateNumberText.getText().toString().trim();
        // Every key press sets modelSelected, even when the plate is full and the key is dropped.
        activity.modelSelected = true;
        // Example: an empty field plus key A gives A·; if the dot was deleted, leaving A, key B
        // gives A·B; otherwise keys are appended while the text is shorter than 8, so
        // single-character keys stop at 8 characters.
        if (TextUtils.isEmpty(plate)) {
            plate += text;
            activity.plateNumberText.setText(plate + "·");
        } else if (plate.length() == 1) {
            plate = plate + "·" + text;
            activity.plateNumberText.setText(plate);
        } else if (TextUtils.isEmpty(plate) || plate.length() < 8) {
            plate+=text;
            activity.plateNumberText.setText(plate);
        }
    }

    @Override
    public void onClear() {
        // Deletes one character from the end; the · counts as a character, so one delete on A·
        // leaves A.
        String plate = activity.plateNumberText.getText().toString().trim();
        if (!TextUtils.isEmpty(plate)) {
            activity.modelSelected = true;
            if (plate.length() > 1) {
                activity.plateNumberText.setText(plate.substring(0, plate.length() - 1));
            } else {
                activity.plateNumberText.setText("");
            }
        }
    }
}
