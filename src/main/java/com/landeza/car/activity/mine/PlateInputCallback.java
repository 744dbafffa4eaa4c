/*
 * Province keyboard callback: a non-empty selection is written to the province field and closes
 * the province popup, empty text is ignored, and clearing does nothing.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;

import com.landeza.car.callback.TextChangeCallback;

class PlateInputCallback implements TextChangeCallback {

    final NewAddCarPlateActivity activity;

    PlateInputCallback(NewAddCarPlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String newText) {
        if (!TextUtils.isEmpty(newText)) {
            activity.provinceText.setText(newText);
            activity.provincePopup.dismiss();
        }
    }

    @Override
    public void onClear() {

    }
}
