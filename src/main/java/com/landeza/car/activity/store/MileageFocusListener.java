/*
 * Toggles a km suffix on the mileage field as it gains and loses focus.
 */
package com.landeza.car.activity.store;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

final class MileageFocusListener implements View.OnFocusChangeListener {
    final StoreReserveActivity activity;

    MileageFocusListener(StoreReserveActivity storeReserveActivity) {
        this.activity = storeReserveActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view instanceof EditText) {
            // On focus the limit drops to 7 and km is stripped; on blur the limit rises to 9
            // before km is appended, because a length filter also trims setText, so 1234567
            // becomes 1234567km intact.
            if (hasFocus) {
                ((EditText) view).setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                ((EditText) view).setText(((EditText) view).getText().toString().replace("km", ""));
                return;
            }
            ((EditText) view).setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
            ((EditText) view).setText(((EditText) view).getText().toString() + "km");
        }
    }
}
