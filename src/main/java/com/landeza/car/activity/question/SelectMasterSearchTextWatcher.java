package com.landeza.car.activity.question;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches again on every edit of the master name. Clearing the field brings the full master list
 * back (see searchMasters).
 */
class SelectMasterSearchTextWatcher implements TextWatcher {
    final SelectMasterAskActivity activity;

    SelectMasterSearchTextWatcher(SelectMasterAskActivity activity) {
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
        activity.searchMasters();
    }
}
