/*
 * Trims what premiumInput of BaoxianFragment holds on each change: at most 8 whole digits and one
 * decimal digit, with the cursor moved back to the end.
 */
package com.landeza.car.activity.menu.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class BaoxianAmountWatcher implements TextWatcher {
    final BaoxianFragment fragment;

    BaoxianAmountWatcher(BaoxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The watcher is detached first because setText below would re-enter this method; both
        // branches attach it again before returning.
        this.fragment.premiumInput.removeTextChangedListener(this);
        if (TextUtils.isEmpty(s.toString())) {
            this.fragment.premiumInput.addTextChangedListener(this);
        } else {
            CharSequence newContent;
            // at most one decimal digit, or at most 8 digits for a whole number
            if (s.toString().contains(".")) {
                // Example: 123456789.456 keeps 12345678 in group 1, drops the 9, and group 3 keeps
                // .4, giving 12345678.4.
                newContent = s.toString().replaceFirst("([\\d]{1,8})[\\d]*((\\.[\\d]?)[\\d]*)?", "$1$3");
            } else {
                // Leading zeros are stripped, but the lookahead keeps the last digit: 0012 becomes
                // 12 and 000 becomes 0.
                newContent = s.toString().replaceFirst("^0+(?=\\d)", "");
                if (newContent.length() > 8) {
                    newContent = newContent.subSequence(0, 8);
                }
            }

            this.fragment.premiumInput.setText(newContent);
            // The cursor goes after the last character of the rewritten text, so typing continues
            // at the end.
            this.fragment.premiumInput.setSelection(newContent.length());
            this.fragment.premiumInput.addTextChangedListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
