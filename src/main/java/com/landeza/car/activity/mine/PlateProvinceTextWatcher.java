package com.landeza.car.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Switches the open plate keypad with the province field: an empty province gets the province
 * keys (mode 0), and once the province character is in, the letter keys (mode 1).
 */
class PlateProvinceTextWatcher implements TextWatcher {
    final PersonalActivity activity;

    PlateProvinceTextWatcher(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.keyWordPopup == null || !activity.keyWordPopup.isShowing()) {
            return;
        }
        String province = s.toString().trim();
        if (province.length() == 0) {
            activity.keyWordPopup.dismiss();
            activity.showKeyWordPopup(0);
        } else if (province.length() == 1) {
            activity.keyWordPopup.dismiss();
            activity.showKeyWordPopup(1);
        }
    }
}
