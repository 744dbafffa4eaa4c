/*
 * Switches the plate backgrounds between the input and complete styles whenever the plate text
 * changes.
 */
package com.landeza.car.activity.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.landeza.car.R;
import com.landeza.car.util.Logger;

class PlateTextWatcher implements TextWatcher {

    final UpdateCarInfoActivity activity;

    PlateTextWatcher(UpdateCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = activity.plateNumberText.getText().toString().trim();
        // Empty text leaves the backgrounds as they were.
        if (!TextUtils.isEmpty(text)) {
            // Eight characters count as complete, for example a first key, the "·" separator and
            // six more keys. This matches the 8-character limit in PlateInputCallback2.
            if (text.length() >= 8) {
                activity.plateLayout.setBackgroundResource(R.drawable.plate_bg_complete);
                activity.extraLayout.setBackgroundResource(R.drawable.plate_extra_bg_complete);
            } else {
                activity.plateLayout.setBackgroundResource(R.drawable.plate_bg_input);
                activity.extraLayout.setBackgroundResource(R.drawable.plate_extra_bg_input);
            }
            // Logs the current length through Logger.logHttp on each non-empty change.
            Logger.logHttp("______________________________" + text.length());
        }
    }

}
