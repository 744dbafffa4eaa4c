/*
 * Treats the city text field as a small keypad buffer. Each typed text is appended while the field
 * holds fewer than seven characters, and a clear removes the last character.
 */
package com.landeza.car.activity.login;

import android.text.TextUtils;

import com.landeza.car.callback.TextChangeCallback;

class RegistAddPlateNumberInputListener implements TextChangeCallback {
    final RegistAddPlateActivity activity;

    RegistAddPlateNumberInputListener(RegistAddPlateActivity registAddPlateActivity) {
        this.activity = registAddPlateActivity;
    }

    @Override
    public void onClear() {
        // The text is trimmed before it is measured, so surrounding spaces are dropped from the
        // field on the next edit.
        String oldText = this.activity.cityText.getText().toString().trim();
        if (!TextUtils.isEmpty(oldText)) {
            if (oldText.length() > 1) {
                this.activity.cityText.setText(oldText.substring(0, oldText.length() - 1));
            } else {
                this.activity.cityText.setText("");
            }
        }
    }

    @Override
    public void onTextChanged(String text) {
        String oldText = this.activity.cityText.getText().toString().trim();
        // Only the old length is checked, so a multi-character input can go past seven: six
        // characters plus "AB" gives eight.
        if (TextUtils.isEmpty(oldText) || oldText.length() < 7) {
            this.activity.cityText.setText(oldText + text);
        }
    }
}
