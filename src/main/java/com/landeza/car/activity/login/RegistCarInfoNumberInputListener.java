/*
 * Treats the plate number field as a keypad buffer. Typed text is appended while the field holds
 * fewer than seven characters. A clear removes the last character and leaves an empty field
 * unchanged.
 */
package com.landeza.car.activity.login;

import android.text.TextUtils;

import com.landeza.car.callback.TextChangeCallback;

class RegistCarInfoNumberInputListener implements TextChangeCallback {
    final RegistCarInfoActivity activity;

    RegistCarInfoNumberInputListener(RegistCarInfoActivity registCarInfoActivity) {
        this.activity = registCarInfoActivity;
    }

    @Override
    public void onClear() {
        String oldText = this.activity.plateNumberText.getText().toString().trim();
        if (!TextUtils.isEmpty(oldText)) {
            if (oldText.length() > 1) {
                this.activity.plateNumberText.setText(oldText.substring(0, oldText.length() - 1));
            } else {
                this.activity.plateNumberText.setText("");
            }
        }
    }

    @Override
    public void onTextChanged(String text) {
        String oldText = this.activity.plateNumberText.getText().toString().trim();
        // Only the old length is checked, so a multi-character input can go past seven: six
        // characters plus "12" gives eight.
        if (TextUtils.isEmpty(oldText) || oldText.length() < 7) {
            this.activity.plateNumberText.setText(oldText + text);
        }
    }
}
