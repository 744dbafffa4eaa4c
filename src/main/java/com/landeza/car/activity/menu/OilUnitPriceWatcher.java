/*
 * Recomputes the volume whenever the unit price changes, dividing the amount in expenseEdit by the
 * new price.
 */
package com.landeza.car.activity.menu;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.text.DecimalFormat;

class OilUnitPriceWatcher implements TextWatcher {
	final OilActivity activity;

	OilUnitPriceWatcher(OilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String expenseStr = activity.expenseEdit.getText()
				.toString().trim();
		if (!TextUtils.isEmpty(expenseStr) && !TextUtils.isEmpty(s)) {
			float expense;
			float unitPrice;
			try {
				expense = Float.parseFloat(expenseStr);
				unitPrice = Float
						.parseFloat(s.toString());
			} catch (NumberFormatException e) {
				return;
			}
			if (unitPrice == 0) {
				return;
			}
			DecimalFormat df = new DecimalFormat("#0.0");
			// Example: amount 200 at price 8 gives 25.0.
			String temp = df.format(expense / unitPrice);
			activity.volumeEdit.setText(temp);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {}
}
