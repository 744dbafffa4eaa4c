/*
 * Limits the parking amount in expenseEdit to five integer digits and one decimal, rewriting the
 * field as the user types.
 */
package com.landeza.car.activity.menu;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PrakAmountWatcher implements TextWatcher {
	final PrakActivity activity;

	PrakAmountWatcher(PrakActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Detached during the rewrite so that setText does not call this method again; each branch
		// attaches it back.
		activity.expenseEdit.removeTextChangedListener(this);
		if (TextUtils.isEmpty(s.toString())) {
			activity.expenseEdit.addTextChangedListener(this);
		} else {
			CharSequence temp;
			// keep at most 5 integer digits and 1 decimal digit
			if (s.toString().contains(".")) {
				// Example: 123456.78 becomes 12345.7, and 1.25 becomes 1.2; a lone dot is left as
				// it is.
				temp = s.toString().replaceFirst(
						"([\\d]{1,5})[\\d]*((\\.[\\d]?)[\\d]*)?", "$1$3");
			} else {
				// Leading zeros are dropped, so 007 becomes 7. More than 5 digits are cut to
				// the first 5.
				temp = s.toString().replaceFirst("^0+(?=\\d)", "");
				if (temp.length() > 5) {
					temp = temp.subSequence(0, 5);
				}
			}
			activity.expenseEdit.setText(temp);
			// Keeps the cursor at the end after the text is replaced.
			activity.expenseEdit.setSelection(temp.length());
			activity.expenseEdit.addTextChangedListener(this);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {}
}
