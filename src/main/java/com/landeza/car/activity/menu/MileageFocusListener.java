/*
 * Focus listener for mileage EditTexts: while editing it shows the bare number, and when focus
 * leaves it appends "km". The length limit changes to match, and views that are not EditTexts are
 * ignored.
 */
package com.landeza.car.activity.menu;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

class MileageFocusListener implements View.OnFocusChangeListener {

    final MaintenanceActivity activity;

    MileageFocusListener(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof EditText) {
            if (hasFocus) {
                // A limit of 7 characters while editing the bare number.
                InputFilter[] filters = {new InputFilter.LengthFilter(7)};
                ((EditText) v).setFilters(filters);
                // Every "km" is removed, so "12000km" becomes "12000" for editing.
                String text = ((EditText) v).getText().toString().replace("km", "");
                ((EditText) v).setText(text);
            } else {
                // two extra characters for the "km" suffix
                InputFilter[] filters = {new InputFilter.LengthFilter(9)};
                ((EditText) v).setFilters(filters);
                // "km" is appended each time focus leaves, so "12000" shows as "12000km".
                String text = ((EditText) v).getText().toString();
                ((EditText) v).setText(text + "km");
            }
        }
    }
}
