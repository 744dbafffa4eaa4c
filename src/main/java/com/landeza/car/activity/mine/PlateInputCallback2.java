/*
 * Builds the plate number one key at a time and removes the last character on clear. Each change
 * sets carInfoChanged.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;

import com.landeza.car.callback.TextChangeCallback;

class PlateInputCallback2 implements TextChangeCallback {

    final UpdateCarInfoActivity activity;

    PlateInputCallback2(UpdateCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String content) {
        String text = activity.plateNumberText.getText().toString().trim();
        activity.carInfoChanged = true;
        // The first key is followed by a "·" separator: "A" gives "A·".
        if (TextUtils.isEmpty(text)) {
            text = text + content + "·";
            activity.plateNumberText.setText(text);
        } else if (text.length() == 1) {
            text = text + "·" + content;
            activity.plateNumberText.setText(text);
        } else if (!TextUtils.isEmpty(text) && text.length() < 8) {
            text = text + content;
            activity.plateNumberText.setText(text);
        }
    }

    @Override
    public void onClear() {
        String text = activity.plateNumberText.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            activity.carInfoChanged = true;
            // Deleting from "A·" leaves "A", and the next key restores the separator.
            if (text.length() > 1) {
                text = text.substring(0, text.length() - 1);
                activity.plateNumberText.setText(text);
            } else {
                text = "";
                activity.plateNumberText.setText(text);
            }
        }
    }

}
