/*
 * Limits the toll expense field to at most 6 integer digits and one decimal digit, rewriting the
 * text on every change.
 */
package com.landeza.car.activity.menu;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.text.DecimalFormat;

class TollAmountWatcher implements TextWatcher {
    final TollActivity activity;

    TollAmountWatcher(TollActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // The watcher is detached before setText so the rewrite does not re-enter onTextChanged.
        // Both branches attach it again.
        this.activity.expenseEdit.removeTextChangedListener(this);
        if (TextUtils.isEmpty(sequence.toString())) {
            this.activity.expenseEdit.addTextChangedListener(this);
        } else {
            new DecimalFormat("#0.0");
            String amount;
            if (sequence.toString().contains(".")) {
                // Keeps the first 1 to 6 digits, the point and at most one digit after it, so
                // "1234567.89" becomes "123456.8".
                amount = sequence.toString().replaceFirst("([\\d]{1,6})[\\d]*((\\.[\\d]?)[\\d]*)?", "$1$3");
            } else {
                // Leading zeros are dropped while one digit stays, so "0042" becomes "42".
                // Anything past 6 characters is then cut, so "1234567" becomes "123456".
                amount = sequence.toString().replaceFirst("^0+(?=\\d)", "");
                if (amount.length() > 6) {
                    amount = amount.subSequence(0, 6).toString();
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
