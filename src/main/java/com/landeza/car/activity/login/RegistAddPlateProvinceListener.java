/*
 * Sets the province field from a non-empty selection and closes the first popup. Empty text and
 * clear events change nothing.
 */
package com.landeza.car.activity.login;

import android.text.TextUtils;

import com.landeza.car.callback.TextChangeCallback;

class RegistAddPlateProvinceListener implements TextChangeCallback {
    final RegistAddPlateActivity activity;

    RegistAddPlateProvinceListener(RegistAddPlateActivity registAddPlateActivity) {
        this.activity = registAddPlateActivity;
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onTextChanged(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.activity.provinceText.setText(text);
            // The popup closes only after a real choice.
            this.activity.firstPopup.dismiss();
        }
    }
}
