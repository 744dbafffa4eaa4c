/*
 * Normalises the expense input as the user types. It drops a leading dot, caps the integer part at
 * eight digits, keeps at most one decimal digit and removes leading zeros from whole numbers.
 */
package com.landeza.car.activity.menu.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class BaoyangDecimalWatcher implements TextWatcher {
    final BaoyangFragment fragment;

    BaoyangDecimalWatcher(BaoyangFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The watcher detaches itself before calling setText, which would otherwise re-enter
        // onTextChanged. Every branch re-attaches it before returning.
        fragment.expenseInput.removeTextChangedListener(this);
        if (TextUtils.isEmpty(s.toString())) {
            fragment.expenseInput.addTextChangedListener(this);
        } else {
            if (s.toString().startsWith(".")) {
                //去除第一个.
                String newString0 = s.toString().substring(1);
                fragment.expenseInput.setText(newString0);
                fragment.expenseInput.addTextChangedListener(this);
            } else {
                CharSequence text;
                if (s.toString().contains(".")) {
                    // 最多8位数字
                    String ss = s.toString().replaceFirst("([\\d]{1,8})[\\d]*((\\.[\\d]?)[\\d]*)?", "$1$3");
                    text = ss;
                } else {
                    // "007" becomes "7" and "000" becomes "0", because the lookahead spares the
                    // last digit. The result is then cut to eight characters.
                    String ss = s.toString().replaceFirst("^0+(?=\\d)", "");
                    if (ss.length() > 8) {
                        ss = (String) ss.subSequence(0, 8);
                    }
                    text = ss;
                }
                fragment.expenseInput.setText(text);
                // Puts the cursor after the rewritten text so typing continues at the end.
                fragment.expenseInput.setSelection(text.length());
                fragment.expenseInput.addTextChangedListener(this);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
