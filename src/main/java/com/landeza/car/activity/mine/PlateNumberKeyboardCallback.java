/*
 * Plate keyboard callback that edits the plate number field one entry at a time: typing appends to
 * the trimmed text, and clear removes its last character.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;

import com.landeza.car.callback.TextChangeCallback;

class PlateNumberKeyboardCallback implements TextChangeCallback {

    final NewAddCarPlateActivity activity;

    PlateNumberKeyboardCallback(NewAddCarPlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String newText) {
        String current = activity.plateNumberText.getText().toString().trim();
        // Only the length before appending is checked, so "123456" plus "7" becomes seven
        // characters, and entries after that are ignored.
        if (TextUtils.isEmpty(current) || current.length() < 7) {
            current = current + newText;
            activity.plateNumberText.setText(current);
        }
    }

    @Override
    public void onClear() {
        String current = activity.plateNumberText.getText().toString().trim();
        if (!TextUtils.isEmpty(current)) {
            if (current.length() > 1) {
                activity.plateNumberText.setText(current.substring(0, current.length() - 1));
            } else {
                activity.plateNumberText.setText("");
            }
        }
    }
}
