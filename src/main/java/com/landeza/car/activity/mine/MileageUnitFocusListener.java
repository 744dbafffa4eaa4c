/*
 * Adds or strips the km unit in the mileage field as the field loses or gains focus. The user then
 * edits a bare number and sees the unit the rest of the time.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;
import android.view.View;

class MileageUnitFocusListener implements View.OnFocusChangeListener {

    final UpdateCarInfoActivity activity;

    MileageUnitFocusListener(UpdateCarInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        String text = activity.mileageInput.getText().toString().trim();
        // An empty field is left alone, so a bare "km" is never written.
        if (!TextUtils.isEmpty(text)) {
            // mileageWatcher is detached around the setText calls below so these edits do not
            // reach it. It is reattached at the end.
            activity.mileageInput.removeTextChangedListener(activity.mileageWatcher);
            if (hasFocus) {
                // Matching is done on lowercase text, so "12KM" is treated like "12km".
                text = text.toLowerCase();
                if (text.endsWith("km")) {
                    // replaceAll removes every occurrence, not just the suffix: "12km" becomes
                    // "12".
                    text = text.replaceAll("km", "");
                    activity.mileageInput.setText(text);
                } else if (text.endsWith("k")) {
                    text = text.replaceAll("k", "");
                    activity.mileageInput.setText(text);
                } else if (text.endsWith("m")) {
                    text = text.replaceAll("m", "");
                    activity.mileageInput.setText(text);
                }
            } else {
                text = text.toLowerCase();
                if (text.endsWith("km")) {
                    activity.mileageInput.setText(text);
                } else if (text.endsWith("k")) {
                    // On losing focus, "12k" becomes "12km", "12m" becomes "12km" and "12" becomes
                    // "12km". Text that already ends in km is written back in lowercase.
                    text = text.replaceAll("k", "km");
                    activity.mileageInput.setText(text);
                } else if (text.endsWith("m")) {
                    text = text.replaceAll("m", "km");
                    activity.mileageInput.setText(text);
                } else {
                    text = text + "km";
                    activity.mileageInput.setText(text);
                }
            }
            activity.mileageInput.addTextChangedListener(activity.mileageWatcher);
        }

    }

}
