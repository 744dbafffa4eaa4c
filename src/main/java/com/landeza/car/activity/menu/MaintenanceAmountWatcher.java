/*
 * TextWatcher that trims the maintenance expense amount in expenseEdit as it is typed and moves
 * the cursor to the end.
 */
package com.landeza.car.activity.menu;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class MaintenanceAmountWatcher implements TextWatcher {

    final MaintenanceActivity activity;

    MaintenanceAmountWatcher(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Removed before the rewrite, because setText below would fire this method again. Each
        // path adds it back.
        activity.expenseEdit.removeTextChangedListener(this);
        if (TextUtils.isEmpty(s.toString())) {
            activity.expenseEdit.addTextChangedListener(this);
            return;
        }
        CharSequence text;
        // With a dot, "123456789.56" gives group 1 "12345678", the unnamed digits drop the "9",
        // and group 3 is ".5", so the field becomes "12345678.5".
        if (s.toString().contains(".")) {
            // keep at most 8 integer digits and one decimal digit
            text = s.toString().replaceFirst("([\\d]{1,8})[\\d]*((\\.[\\d]?)[\\d]*)?", "$1$3");
        } else {
            // Leading zeros are stripped, so "007" becomes "7". Without a dot the
            // input is cut to 8 characters, so "123456789" becomes "12345678".
            text = s.toString().replaceFirst("^0+(?=\\d)", "");
            // The zero strip's lookahead keeps one digit, so "000" becomes "0" rather than empty
            // before this length cut.
            if (text.length() > 8) {
                text = text.subSequence(0, 8);
            }
        }
        activity.expenseEdit.setText(text);
        activity.expenseEdit.setSelection(text.length());
        activity.expenseEdit.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
