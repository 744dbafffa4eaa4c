/*
 * Recomputes the fuel volume when the unit price changes. With both fields filled, the volume is
 * expense divided by price, shown with one decimal.
 */
package com.landeza.car.activity.menu.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.text.DecimalFormat;

class YouhaoUnitPriceWatcher implements TextWatcher {
    final YouhaoFragment fragment;

    YouhaoUnitPriceWatcher(YouhaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String expense = fragment.expenseEdit.getText().toString().trim();
        // This watcher never rewrites its own field, so unlike the expense watcher it stays
        // attached throughout.
        if (!TextUtils.isEmpty(expense) && !TextUtils.isEmpty(s)) {
            float expenseF;
            float unitPriceF;
            try {
                expenseF = Float.parseFloat(expense);
                unitPriceF = Float.parseFloat(s.toString());
            } catch (NumberFormatException e) {
                return;
            }
            if (unitPriceF == 0) {
                return;
            }
            float volumeF = expenseF / unitPriceF;
            DecimalFormat format = new DecimalFormat("#0.0");
            String volStr = format.format(volumeF);
            fragment.volumeEdit.setText(volStr);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
