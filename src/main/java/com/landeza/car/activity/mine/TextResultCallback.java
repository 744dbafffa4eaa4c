/*
 * Province picker callback. A chosen text dismisses both the series and model popups, marks the
 * car info changed and becomes the plate province. Clearing does nothing.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.callback.TextChangeCallback;

class TextResultCallback implements TextChangeCallback {
    final MainToUpdateCarInfoActivity activity;

    TextResultCallback(MainToUpdateCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String text) {
        activity.seriesPopup.dismiss();
        activity.carInfoChanged = true;
        activity.plateProvinceText.setText(text);
        activity.modelPopup.dismiss();
    }

    @Override
    public void onClear() {

    }
}
