/*
 * Limits the repair expense field to at most 8 integer digits and one decimal digit, rewriting the
 * text on every change.
 */
package com.landeza.car.activity.menu;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class RepairAmountWatcher implements TextWatcher {
    final RepairActivity activity;

    RepairAmountWatcher(RepairActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // The watcher detaches itself before setText, since setting text here would call back into
        // this method. Both branches attach it again.
        this.activity.expenseEdit.removeTextChangedListener(this);
        if (TextUtils.isEmpty(sequence.toString())) {
            this.activity.expenseEdit.addTextChangedListener(this);
        } else {
            String amount;
            if (sequence.toString().contains(".")) {
                // Keeps the first 1 to 8 digits, the point and at most one digit after it, so
                // "123456789.456" becomes "12345678.4".
                amount = sequence.toString().replaceFirst("([\\d]{1,8})[\\d]*((\\.[\\d]?)[\\d]*)?", "$1$3");
            } else {
                // Without a point, leading zeros are dropped but one digit is kept, so "0075"
                // becomes "75" and "000" becomes "0". The text is then cut to 8 characters.
                amount = sequence.toString().replaceFirst("^0+(?=\\d)", "");
                if (amount.length() > 8) {
                    amount = amount.subSequence(0, 8).toString();
                }
            }

            this.activity.expenseEdit.setText(amount);
            this.activity.expenseEdit.setSelection(amount.length());
            this.activity.expenseEdit.addTextChangedListener(this);
        }

    }

    public void afterTextChanged(Editable editable) {
    }
}
