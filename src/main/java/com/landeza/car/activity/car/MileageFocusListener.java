/*
 * Shows the mileage field as a bare number while it has focus and as a number ending in "km" once
 * focus leaves. The text is trimmed and lower-cased first, and the field's watcher is detached
 * around each setText.
 */
package com.landeza.car.activity.car;

import android.text.TextUtils;
import android.view.View;

class MileageFocusListener implements View.OnFocusChangeListener {
    final AddCarActivity activity;

    MileageFocusListener(AddCarActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String text = activity.mileageEdit.getText().toString().trim().toLowerCase();
        // An empty field is left alone, so leaving a blank field adds no unit.
        if(!TextUtils.isEmpty(text)) {
            activity.mileageEdit.removeTextChangedListener(activity.mileageWatcher);

            if(hasFocus){
                text.toLowerCase();
                // On focus every occurrence of the unit letters is removed, e.g. "12000km" becomes
                // "12000".
                if(text.endsWith("km")){
                    activity.mileageEdit.setText(text.replaceAll("km", ""));
                } else if(text.endsWith("k")){
                    activity.mileageEdit.setText(text.replaceAll("k", ""));
                } else if(text.endsWith("m")){
                    activity.mileageEdit.setText(text.replaceAll("m", ""));
                }
            } else {
                // On blur a trailing "k" or "m" is widened to "km" and a bare number gets the
                // suffix, e.g. "8000" becomes "8000km".
                if(text.endsWith("km")){
                    activity.mileageEdit.setText(text);
                } else if(text.endsWith("k")){
                    activity.mileageEdit.setText(text.replaceAll("k", "km"));
                } else if(text.endsWith("m")){
                    activity.mileageEdit.setText(text.replaceAll("m", "km"));
                } else {
                    activity.mileageEdit.setText(text + "km");
                }
            }

            activity.mileageEdit.addTextChangedListener(activity.mileageWatcher);
        }
    }
}
