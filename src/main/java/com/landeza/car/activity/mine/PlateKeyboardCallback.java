/*
 * Builds the plate number text one keyboard key at a time and marks the car info as changed on
 * every key. The first key is followed by a "·" separator and the second key goes after it. Later
 * keys are appended only while the text is shorter than 8 characters. onClear removes the last
 * character, which can be the separator.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;

import com.landeza.car.callback.TextChangeCallback;

/**
 * 车牌号键盘回调
 */
class PlateKeyboardCallback implements TextChangeCallback {
    final MainToUpdateCarInfoActivity activity;

    PlateKeyboardCallback(MainToUpdateCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String text) {
        String number = activity.plateNumberText.getText().toString().trim();
        activity.carInfoChanged = true;
        // Example: with empty text, key "A" gives "A·". With the one-character text "A", key "B"
        // gives "A·B".
        if (TextUtils.isEmpty(number)) {
            number += text;
            number += "·";
            activity.plateNumberText.setText(number);
        } else if (number.length() == 1) {
            number += "·";
            number += text;
            activity.plateNumberText.setText(number);
        } else if (TextUtils.isEmpty(number) ||
                (!TextUtils.isEmpty(number) && number.length() < 8)) {
            number += text;
            activity.plateNumberText.setText(number);
        }
    }

    @Override
    public void onClear() {
        String number = activity.plateNumberText.getText().toString().trim();
        if (!TextUtils.isEmpty(number)) {
            activity.carInfoChanged = true;
            // Clearing "A·" leaves "A", so the next key adds the separator again before itself.
            if (number.length() > 1) {
                number = number.substring(0, number.length() - 1);
                activity.plateNumberText.setText(number);
            } else {
                activity.plateNumberText.setText("");
            }
        }
    }
}
