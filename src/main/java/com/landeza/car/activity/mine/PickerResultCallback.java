/*
 * Receives the province picked from the keyboard popup. It closes both popups, marks the car info
 * changed and writes the text to plateProvinceText. Clearing does nothing.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.callback.TextChangeCallback;

class PickerResultCallback implements TextChangeCallback {

    final UpdateCarInfoActivity activity;

    PickerResultCallback(UpdateCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String text) {
        activity.firstKeyWordPopup.dismiss();
        activity.carInfoChanged = true;
        activity.plateProvinceText.setText(text);
        activity.keyWordPopup.dismiss();
    }

    @Override
    public void onClear() {

    }

}
