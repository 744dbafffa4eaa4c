/*
 * Cleans up the fuel expense input while typing and keeps the volume field in step. The integer
 * part is held to five digits and one decimal digit is kept. When a unit price is present, the
 * volume is expense divided by price, shown with one decimal.
 */
package com.landeza.car.activity.menu.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.text.DecimalFormat;

class YouhaoAmountWatcher implements TextWatcher {
    final YouhaoFragment fragment;

    YouhaoAmountWatcher(YouhaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only this watcher is detached around setText; the volume field is written directly.
        fragment.expenseEdit.removeTextChangedListener(this);
        if (TextUtils.isEmpty(s.toString())) {
            // An emptied expense also clears the volume.
            fragment.volumeEdit.setText("");
            fragment.expenseEdit.addTextChangedListener(this);
        } else {
            // "#0.0" keeps one decimal and at least one integer digit: 200 / 8 shows as "25.0",
            // and 15 / 60 = 0.25 shows as "0.2".
            DecimalFormat format = new DecimalFormat("#0.0");
            CharSequence text;
            if (s.toString().contains(".")) {
                // 最多5位数字
                String ss = s.toString().replaceFirst("([\\d]{1,5})((\\.[\\d]?)[\\d]*)?", "$1$3");
                text = ss;
            } else {
                // Parsing as a long strips leading zeros, so "0042" becomes "42"; the result is
                // then cut to five characters.
                String ss = String.valueOf(Long.parseLong(s.toString()));
                if (ss.length() > 5) {
                    ss = (String) ss.subSequence(0, 5);
                }
                text = ss;
            }
            fragment.expenseEdit.setText(text);
            fragment.expenseEdit.setSelection(text.length());

            if (!TextUtils.isEmpty(text.toString())) {
                float expense = Float.parseFloat(text.toString());
                String unitPrice = fragment.unitPriceEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(unitPrice)) {
                    float unitPriceF = Float.parseFloat(unitPrice);
                    float volumeF = expense / unitPriceF;
                    String volStr = format.format(volumeF);
                    fragment.volumeEdit.setText(volStr);
                }
            } else {
                fragment.volumeEdit.setText("");
            }

            fragment.expenseEdit.addTextChangedListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
