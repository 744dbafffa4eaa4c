/*
 * Trims what expenseEdit of WeizhangFragment holds on each change: at most 6 whole digits, one
 * decimal digit after a point, and the cursor moved back to the end.
 */
package com.landeza.car.activity.menu.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.math.BigInteger;

class WeizhangAmountWatcher implements TextWatcher {
    final WeizhangFragment fragment;

    WeizhangAmountWatcher(WeizhangFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The watcher is detached first because setText below would re-enter this method; both
        // branches attach it again.
        this.fragment.expenseEdit.removeTextChangedListener(this);
        if (TextUtils.isEmpty(s.toString())) {
            this.fragment.expenseEdit.addTextChangedListener(this);
        } else {
            CharSequence newContent;
            // at most one decimal digit, or at most 6 digits for a whole number
            if (s.toString().contains(".")) {
                // Example: 12.345 keeps 12 in group 1 and .3 in group 3, giving 12.3.
                newContent = s.toString().replaceFirst("([\\d]{1,6})((\\.[\\d]?)[\\d]*)?", "$1$3");
            } else {
                // BigInteger drops leading zeros before the cut: 0001234567 becomes 1234567 and
                // then 123456, while 000 becomes 0.
                newContent = new BigInteger(s.toString()).toString();
                if (newContent.length() > 6) {
                    newContent = newContent.subSequence(0, 6);
                }
            }

            this.fragment.expenseEdit.setText(newContent);
            this.fragment.expenseEdit.setSelection(newContent.length());
            this.fragment.expenseEdit.addTextChangedListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
