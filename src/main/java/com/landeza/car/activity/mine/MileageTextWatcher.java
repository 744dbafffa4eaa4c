package com.landeza.car.activity.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Keeps typed mileage a plain number: leading zeros are dropped and at most 8 digits are kept.
 * Text with a unit ("km") is left alone; the focus listener detaches this watcher while it adds
 * or removes the unit.
 */
class MileageTextWatcher implements TextWatcher {
    final UpdateCarInfoActivity activity;

    MileageTextWatcher(UpdateCarInfoActivity activity) {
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
        String text = s.toString();
        if (TextUtils.isEmpty(text) || !TextUtils.isDigitsOnly(text)) {
            return;
        }
        // 防止第一位为0
        String value = text.replaceFirst("^0+(?=\\d)", "");
        if (value.length() > 8) {
            value = value.substring(0, 8);
        }
        if (!value.equals(text)) {
            activity.mileageInput.removeTextChangedListener(this);
            activity.mileageInput.setText(value);
            activity.mileageInput.setSelection(value.length());
            activity.mileageInput.addTextChangedListener(this);
        }
    }
}
