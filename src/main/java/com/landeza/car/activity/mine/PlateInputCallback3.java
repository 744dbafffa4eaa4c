/*
 * When a province string arrives from the list, it is placed in provinceText and provinceListPopup
 * closes; onClear does nothing.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;

import com.landeza.car.callback.TextChangeCallback;

class PlateInputCallback3 implements TextChangeCallback {
    final AddCarPlateActivity activity;

    PlateInputCallback3(AddCarPlateActivity a) {
        activity = a;
    }

    @Override
    public void onTextChanged(String text) {
        // Null or empty text leaves both the field and the open popup untouched.
        if (!TextUtils.isEmpty(text)) {
            activity.provinceText.setText(text);
            activity.provinceListPopup.dismiss();
        }
    }

    @Override
    public void onClear() {

    }
}
