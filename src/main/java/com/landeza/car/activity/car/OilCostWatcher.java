/*
 * Recomputes the fuel fields after the volume field changes. The volume text is first cut to two
 * decimals. Then the expense is filled from volume × price when the price is known, or the price
 * from expense / volume when only the expense is known. Each programmatic setText is wrapped by
 * removing and re-adding that field's watcher, which stops the three watchers from setting each
 * other off in a loop.
 */
package com.landeza.car.activity.car;

import android.text.Editable;
import android.text.TextWatcher;

import com.landeza.car.util.PriceFormatter;

class OilCostWatcher implements TextWatcher {
    final ShowOilItemDetailActivity activity;

    OilCostWatcher(ShowOilItemDetailActivity activity){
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
        float volume = activity.parseVolume();
        if((volume != 0f) || (volume != -1f)){
            String value = s.toString();

            // Only digits after the first dot are limited. "25.678" (dot at 2, length 6) keeps 5
            // characters, giving "25.67". "25.6" passes unchanged because 2 is not below 2.
            if(value.contains(".")){
                int index = value.indexOf(".");
                if(index < value.length() - 2){
                    activity.volumeEdit.removeTextChangedListener(activity.volumeWatcher);

                    String formatted = value.substring(0, index + 3);
                    activity.volumeEdit.setText(formatted);
                    activity.volumeEdit.setSelection(formatted.length());

                    activity.volumeEdit.addTextChangedListener(activity.volumeWatcher);
                }
            }
        }

        float expense = activity.parseExpense();
        float price = activity.parsePrice();

        // With no expense, one is derived only when both price and volume hold values, e.g. price
        // 8 and volume 25 give 200.00. Otherwise nothing changes.
        if(expense == 0 || expense == -1){
            if(price != 0f && price != -1f){
                if(volume != 0f && volume != -1f){
                    activity.expenseEdit.removeTextChangedListener(activity.expenseWatcher);
                    activity.expenseEdit.setText(PriceFormatter.formatTwoDecimals(volume * price) + "");
                    activity.expenseEdit.addTextChangedListener(activity.expenseWatcher);
                }
            }
        } else {
            // An expense with an emptied volume clears both fields together. Both watchers are
            // detached first, so neither clear feeds back into the other.
            if(volume == 0f || volume == -1f){
                activity.volumeEdit.removeTextChangedListener(activity.volumeWatcher);
                activity.expenseEdit.removeTextChangedListener(activity.expenseWatcher);
                activity.volumeEdit.setText("");
                activity.expenseEdit.setText("");
                activity.expenseEdit.addTextChangedListener(activity.expenseWatcher);
                activity.volumeEdit.addTextChangedListener(activity.volumeWatcher);
            } else {
                // When a price is known, an expense already entered is overwritten, so the latest
                // volume always wins, e.g. 25 * 8 = 200.00.
                if(price != 0f && price != -1f){
                    activity.expenseEdit.removeTextChangedListener(activity.expenseWatcher);
                    activity.expenseEdit.setText(PriceFormatter.formatTwoDecimals(volume * price) + "");
                    activity.expenseEdit.addTextChangedListener(activity.expenseWatcher);
                } else {
                    // Without a price, the price follows expense / volume, e.g. 200 / 25 = 8.00.
                    activity.priceEdit.removeTextChangedListener(activity.priceWatcher);
                    activity.priceEdit.setText(PriceFormatter.formatTwoDecimals(expense / volume) + "");
                    activity.priceEdit.addTextChangedListener(activity.priceWatcher);
                }
            }
        }
    }
}
