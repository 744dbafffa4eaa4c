/*
 * TextWatcher that rewrites the insurance expense field as the user types, trimming the amount and
 * putting the cursor at the end. It edits the activity's expenseView directly, so it only makes
 * sense attached to that same field.
 */
package com.landeza.car.activity.menu;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.math.BigInteger;

class InsuranceAmountWatcher implements TextWatcher {

    final InsuranceActivity activity;

    InsuranceAmountWatcher(InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Detached while the text is rewritten, because setText below would call this method again
        // and recurse. Every path attaches it again.
        activity.expenseView.removeTextChangedListener(this);
        if (TextUtils.isEmpty(s.toString())) {
            activity.expenseView.addTextChangedListener(this);
            return;
        }
        CharSequence text;
        // With a dot, the first match is rebuilt from its leading digits and at most one digit
        // after the dot, so "12.345" gives group 1 "12" and group 3 ".3" and becomes "12.3".
        if (s.toString().contains(".")) {
            // keep at most 8 integer digits and one decimal digit
            text = s.toString().replaceFirst("([\\d]{1,8})((\\.[\\d]?)[\\d]*)?", "$1$3");
        } else {
            // Going through a BigInteger strips leading zeros, so "007" becomes "7". Without a dot the
            // input is cut to 8 characters, so "123456789" becomes "12345678".
            text = new BigInteger(s.toString()).toString();
            if (text.length() > 8) {
                text = text.subSequence(0, 8);
            }
        }
        activity.expenseView.setText(text);
        activity.expenseView.setSelection(text.length());
        activity.expenseView.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
