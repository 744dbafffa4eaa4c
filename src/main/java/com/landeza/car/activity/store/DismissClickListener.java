/*
 * Closes the city picker when its blank area, the view this listener is attached to, is tapped.
 */
package com.landeza.car.activity.store;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CityPickerPopup popup;

    DismissClickListener(CityPickerPopup cityPickerPopup) {
        this.popup = cityPickerPopup;
    }

    @Override
    public void onClick(View view) {
        this.popup.dismiss();
    }
}
