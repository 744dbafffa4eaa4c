/*
 * Caps GuoluFragment's expense input to six integer digits and one decimal digit by rewriting the
 * text inside onTextChanged, so "1234567.89" becomes "123456.8".
 */
package com.landeza.car.activity.menu.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.text.DecimalFormat;

final class DecimalLimitWatcher implements TextWatcher {

    final GuoluFragment owner;

    DecimalLimitWatcher(GuoluFragment fragment) {
        owner = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
        // The watcher detaches itself before setText, which would otherwise fire onTextChanged
        // again and recurse; every path attaches it again.
        owner.expenseEdit.removeTextChangedListener(this);
        if (TextUtils.isEmpty(s.toString()))
            owner.expenseEdit.addTextChangedListener(this);
        else {
            CharSequence limitKeys = s;

            @SuppressWarnings("unused")
            DecimalFormat format = new DecimalFormat("#0.0");
            // at most six integer digits and one decimal digit
            if (s.toString().contains("."))
                limitKeys = s.toString().replaceFirst(
                        "([\\d]{1,6})[\\d]*((\\.[\\d]?)[\\d]*)?", "$1$3");
            else {
                // Leading zeros are dropped only when another digit follows: "0" stays "0", and
                // "00" becomes "0".
                limitKeys = s.toString().replaceFirst("^0+(?=\\d)", "");
                if (limitKeys.length() > 6)
                    limitKeys = limitKeys.subSequence(0, 6);
            }

            owner.expenseEdit.setText(limitKeys);
            // Moving the cursor to the end keeps further typing appending after the rewrite.
            owner.expenseEdit.setSelection(limitKeys.length());
            owner.expenseEdit.addTextChangedListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
