/*
 * Keeps the fuel fields consistent after the expense field changes. The expense text is cut to two
 * decimals, then the volume or the price is derived from it. Each derived field's watcher is
 * removed around setText, so the update does not start that field's own recalculation.
 */
package com.landeza.car.activity.car;

import android.text.Editable;
import android.text.TextWatcher;

import com.landeza.car.util.PriceFormatter;

class OilAmountWatcher2 implements TextWatcher {
    final ShowOilItemDetailActivity activity;

    OilAmountWatcher2(ShowOilItemDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        float expense = activity.parseExpense();
        float price = activity.parsePrice();
        float volume = activity.parseVolume();

        if(expense != 0f || expense != -1f){
            String str = s.toString();
            // Keeps at most index + 3 characters, e.g. "12.345" with the dot at 2 becomes "12.34".
            // The cursor then moves to the end.
            if(str.contains(".")){
                int index = str.indexOf(".");
                if(index < str.length() - 2){
                    activity.expenseEdit.removeTextChangedListener(activity.expenseWatcher);

                    String formatted = str.substring(0, index + 3);
                    activity.expenseEdit.setText(formatted);
                    activity.expenseEdit.setSelection(formatted.length());

                    activity.expenseEdit.addTextChangedListener(activity.expenseWatcher);
                }
            }
        }

        // Parse results of 0 or -1 count as no value here, so emptying the expense also empties
        // the volume.
        if(expense == 0f || expense == -1f){
            activity.volumeEdit.setText("");
        } else if(price == 0f || price == -1f){
            if(volume != 0f && volume != -1f){
                activity.priceEdit.removeTextChangedListener(activity.priceWatcher);
                activity.priceEdit.setText(PriceFormatter.formatTwoDecimals(expense / volume) + "");
                activity.priceEdit.addTextChangedListener(activity.priceWatcher);
            }
        } else {
            activity.volumeEdit.removeTextChangedListener(activity.volumeWatcher);
            activity.volumeEdit.setText(PriceFormatter.formatTwoDecimals(expense / price) + "");
            activity.volumeEdit.addTextChangedListener(activity.volumeWatcher);
        }
    }
}
