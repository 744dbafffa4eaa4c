/*
 * Sets the province field from a non-empty selection and closes the first keyword popup. Empty
 * text and clear events leave both untouched.
 */
package com.landeza.car.activity.login;

import android.text.TextUtils;

import com.landeza.car.callback.TextChangeCallback;

class RegistCarInfoProvinceListener implements TextChangeCallback {
    final RegistCarInfoActivity activity;

    RegistCarInfoProvinceListener(RegistCarInfoActivity registCarInfoActivity) {
        this.activity = registCarInfoActivity;
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onTextChanged(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.activity.provinceText.setText(text);
            // The popup stays open until a real choice is made.
            this.activity.keyWordFirstPopup.dismiss();
        }
    }
}
