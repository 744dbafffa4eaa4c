/*
 * Switches an EditText between editing form and display form as focus changes. On focus it strips
 * the "km" suffix and limits input to 7 characters. On blur it widens the limit to 9 and appends
 * the suffix.
 */
package com.landeza.car.activity.car;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

class FocusFilterListener implements View.OnFocusChangeListener {
    final RecordMaintainceActivity activity;

    FocusFilterListener(RecordMaintainceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (v instanceof EditText) {
            if (hasFocus) {// 获得焦点时限制长度
                // The filter is set before setText because filters also apply to setText.
                InputFilter[] filters = {new InputFilter.LengthFilter(7)};
                ((EditText) v).setFilters(filters);
                String mileage = ((EditText) v).getText().toString();
                mileage = mileage.replace("km", "");
                ((EditText) v).setText(mileage);
            } else {
                // It is widened to 9 first, so 7 digits plus the two characters of "km" fit when
                // the suffix is added.
                InputFilter[] filters = {new InputFilter.LengthFilter(9)};
                ((EditText) v).setFilters(filters);
                // The suffix is appended whatever the text is, so an empty field becomes "km", and
                // focusing again strips it back to empty.
                String mileage = ((EditText) v).getText().toString();
                ((EditText) v).setText(mileage + "km");
            }
        }
    }
}
