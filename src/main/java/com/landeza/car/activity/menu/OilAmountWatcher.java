/*
 * Trims the fuel amount typed into expenseEdit to at most five integer digits and one decimal,
 * writes it back, and derives the volume as the amount divided by the unit price.
 */
package com.landeza.car.activity.menu;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.text.DecimalFormat;

class OilAmountWatcher implements TextWatcher {
	final OilActivity activity;

	OilAmountWatcher(OilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The listener is detached while the text is rewritten, since setText would otherwise call
		// this method again; every branch attaches it back.
		activity.expenseEdit.removeTextChangedListener(this);
		if (TextUtils.isEmpty(s.toString())) {
			activity.volumeEdit.setText("");
			activity.expenseEdit.addTextChangedListener(this);
		} else {
			DecimalFormat df = new DecimalFormat("#0.0");
			CharSequence temp;
			// keep at most 5 integer digits and 1 decimal digit
			if (s.toString().contains(".")) {
				// Example: 123456.78 becomes 12345.7. A lone dot matches nothing and stays as it
				// is.
				temp = s.toString().replaceFirst(
						"([\\d]{1,5})[\\d]*((\\.[\\d]?)[\\d]*)?", "$1$3");
			} else {
				// Leading zeros are dropped, so 007 becomes 7. More than 5 digits are cut to
				// the first 5, so 123456 becomes 12345.
				temp = s.toString().replaceFirst("^0+(?=\\d)", "");
				if (temp.length() > 5) {
					temp = temp.subSequence(0, 5);
				}
			}
			activity.expenseEdit.setText(temp);
			activity.expenseEdit.setSelection(temp.length());

			// Example: amount 300 and price 7.5 give a volume of 40.0. An empty or zero price
			// leaves the volume as it was, and a lone dot clears it.
			if (!TextUtils.isEmpty(temp.toString()) && !".".equals(temp.toString())) {
				float expense = Float.parseFloat(temp.toString());
				String unitPriceStr = activity.priceEdit.getText()
						.toString().trim();
				if (!TextUtils.isEmpty(unitPriceStr) && !".".equals(unitPriceStr)
						&& Float.parseFloat(unitPriceStr) != 0) {
					float unitPrice = Float
							.parseFloat(unitPriceStr);
					String expenseTemp = df.format(expense
							/ unitPrice);
					activity.volumeEdit.setText(expenseTemp);
				}
			} else {
				activity.volumeEdit.setText("");
			}
			activity.expenseEdit.addTextChangedListener(this);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {}
}
