/*
 * Reacts to edits of the price field. It caps the price text, cuts it to two decimals, and then
 * derives the expense or the volume from it. Derived fields are set with their watchers detached,
 * so the change does not bounce into another recalculation.
 */
package com.landeza.car.activity.car;

import android.text.Editable;
import android.text.TextWatcher;

import com.landeza.car.util.PriceFormatter;

class OilVolumeWatcher implements TextWatcher {
    final ShowOilItemDetailActivity activity;

    OilVolumeWatcher(ShowOilItemDetailActivity activity){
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

        if(price != 0f || price != -1f){
            String str = s.toString();

            // A price of 100 or more is cut to its first two characters plus a dot, e.g. "123"
            // becomes "12.". The price is then re-parsed, so the steps below use 12.
            if(price >= 100){
                activity.priceEdit.removeTextChangedListener(activity.priceWatcher);
                activity.priceEdit.setText(s.toString().substring(0, 2) + ".");
                activity.priceEdit.setSelection(activity.priceEdit.getText().length());
                activity.priceEdit.addTextChangedListener(activity.priceWatcher);
                str = activity.priceEdit.getText().toString();
                price = activity.parsePrice();
            }

            // str now holds the field's current text, so a capped "12." passes this check
            // unchanged.
            if(str.contains(".")){
                int index = str.indexOf(".");
                if(index < str.length() - 2){
                    activity.priceEdit.removeTextChangedListener(activity.priceWatcher);

                    String formatted = str.substring(0, index + 3);
                    activity.priceEdit.setText(formatted);
                    activity.priceEdit.setSelection(formatted.length());

                    activity.priceEdit.addTextChangedListener(activity.priceWatcher);
                }
            }
        }

        // With no expense, the expense is price × volume when both are present, e.g. 8 × 25 =
        // 200.00.
        if(expense == 0f || expense == -1f){
            if(price != 0f && price != -1f){
                if(volume != 0f && volume != -1f){
                    activity.expenseEdit.removeTextChangedListener(activity.expenseWatcher);
                    activity.expenseEdit.setText(PriceFormatter.formatTwoDecimals(price * volume) + "");
                    activity.expenseEdit.addTextChangedListener(activity.expenseWatcher);
                }
            }
        } else {
            // An expense with an emptied price clears both price and volume. Otherwise the volume
            // follows expense / price, e.g. 200 / 8 = 25.00, replacing any volume typed.
            if(price == 0f || price == -1f){
                activity.priceEdit.removeTextChangedListener(activity.priceWatcher);
                activity.volumeEdit.removeTextChangedListener(activity.volumeWatcher);
                activity.priceEdit.setText("");
                activity.volumeEdit.setText("");
                activity.priceEdit.addTextChangedListener(activity.priceWatcher);
                activity.volumeEdit.addTextChangedListener(activity.volumeWatcher);
            } else {
                activity.volumeEdit.removeTextChangedListener(activity.volumeWatcher);
                activity.volumeEdit.setText(PriceFormatter.formatTwoDecimals(expense / price) + "");
                activity.volumeEdit.addTextChangedListener(activity.volumeWatcher);
            }
        }
    }
}
