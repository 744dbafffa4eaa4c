/*
 * Limits what is typed into ClaimActivity's expenseEdit to at most 8 integer digits and one
 * decimal digit, rewriting the field on each change.
 */
package com.landeza.car.activity.menu;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.math.BigInteger;

class DecimalTextWatcher implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Detaching before setText keeps the rewrite from firing onTextChanged again in a loop.
		// The watcher is reattached on both branches.
		activity.expenseEdit.removeTextChangedListener(this);

		if (TextUtils.isEmpty(s.toString())) {
			activity.expenseEdit.addTextChangedListener(this);
		} else {
			String formatStr;

			// Example: 123456789.56 becomes 12345678.5, and 12. stays 12.
			if (s.toString().contains(".")) {
				// 整数部分取前8位，小数只保留一位
				formatStr = s
						.toString()
						.replaceFirst(
								"([\\d]{1,8})[\\d]*((\\.[\\d]?)[\\d]*)?",
								"$1$3");
			} else {
				// Parsing as a number drops leading zeros, so 007 becomes 7. The result is then cut
				// to 8 digits.
				formatStr = new BigInteger(s.toString()).toString();

				if (formatStr.length() > 8) {
					formatStr = (String) formatStr.subSequence(0, 8);
				}
			}

			activity.expenseEdit.setText(formatStr);
			// Moving the cursor to the end keeps new typing at the end after setText replaces the
			// text.
			activity.expenseEdit.setSelection(formatStr.length());
			activity.expenseEdit.addTextChangedListener(this);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	final ClaimActivity activity;

	DecimalTextWatcher(ClaimActivity activity) {
		this.activity = activity;
	}
}
