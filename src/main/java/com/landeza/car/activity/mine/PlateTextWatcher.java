package com.landeza.car.activity.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.landeza.car.util.Logger;

class PlateTextWatcher implements TextWatcher {

    final UpdateCarInfoActivity activity;

    PlateTextWatcher(UpdateCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = activity.plateNumberText.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            if (text.length() >= 8) {
                activity.plateLayout.setBackgroundResource(2130837670);
                activity.extraLayout.setBackgroundResource(2130837734);
            } else {
                activity.plateLayout.setBackgroundResource(2130837674);
                activity.extraLayout.setBackgroundResource(2130837735);
            }
            Logger.logHttp("______________________________" + text.length());
        }
    }

}
