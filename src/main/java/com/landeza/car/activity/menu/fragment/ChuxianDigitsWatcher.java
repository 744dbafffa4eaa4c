/*
 * Cleans up the accident expense input like the maintenance form does, except that a leading dot
 * is kept. The integer part keeps at most eight digits, the decimal part at most one, and whole
 * numbers lose leading zeros.
 */
package com.landeza.car.activity.menu.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ChuxianDigitsWatcher implements TextWatcher {
    final ChuxianFragment fragment;

    ChuxianDigitsWatcher(ChuxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Detaching around setText stops the watcher from re-entering itself; it is re-attached on
        // both paths.
        fragment.expenseInput.removeTextChangedListener(this);
        if (TextUtils.isEmpty(s.toString())) {
            fragment.expenseInput.addTextChangedListener(this);
        } else {
            CharSequence text;
            if (s.toString().contains(".")) {
                // 最多8位数字
                String ss = s.toString().replaceFirst("([\\d]{1,8})[\\d]*((\\.[\\d]?)[\\d]*)?", "$1$3");
                text = ss;
            } else {
                // Example: "0123" becomes "123" and "000" becomes "0".
                String ss = s.toString().replaceFirst("^0+(?=\\d)", "");
                if (ss.length() > 8) {
                    ss = (String) ss.subSequence(0, 8);
                }
                text = ss;
            }
            fragment.expenseInput.setText(text);
            fragment.expenseInput.setSelection(text.length());
            fragment.expenseInput.addTextChangedListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
