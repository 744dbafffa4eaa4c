/*
 * Rewrites the expense amount field while the user types, keeping at most six integer digits and
 * removing leading zeros.
 */
package com.landeza.car.activity.menu;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AmountInputWatcher implements TextWatcher{
	final ViolateActivity activity;

	AmountInputWatcher(ViolateActivity activity) {
		this.activity = activity;
	}
	@Override
	public void afterTextChanged(Editable editable) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Detaching first keeps the setText below from calling onTextChanged again for its own
		// edit; each branch attaches the watcher again before returning.
		activity.expenseEdit.removeTextChangedListener(this);
		if (TextUtils.isEmpty(s.toString())) {
			activity.expenseEdit.addTextChangedListener(this);
		} else {
			CharSequence content;
			// For example, 1234567.89 keeps 123456 in group 1, drops the 7, keeps .8 in group 3
			// and becomes 123456.8.
			if (s.toString().contains(".")) {
				// keep at most one digit after the decimal point
				content = s.toString().replaceFirst(
						"([\\d]{1,6})[\\d]*((\\.[\\d]?)[\\d]*)?", "$1$3");
			} else {
				// Zeros are removed only when a digit follows, so 007 becomes 7 while 0 stays 0;
				// the cap then cuts 1234567 to 123456.
				content = s.toString().replaceFirst("^0+(?=\\d)", "");
				if (content.length() > 6) {
					content = content.subSequence(0, 6);
				}
			}
			activity.expenseEdit.setText(content);
			activity.expenseEdit.setSelection(content.length());
			activity.expenseEdit.addTextChangedListener(this);
		}
	}
}
