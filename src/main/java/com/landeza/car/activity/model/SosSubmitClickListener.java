/*
 * Reacts to the SOS submit click by opening the keyword popup. The popup's mode depends on whether
 * a plate has been entered.
 */
package com.landeza.car.activity.model;

import android.text.TextUtils;
import android.view.View;

class SosSubmitClickListener implements View.OnClickListener {
    final SosActivity activity;

    SosSubmitClickListener(SosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String plate = activity.plateView.getText().toString().trim();
        // Any open keyword popup is dismissed first, so only the new one is shown.
        if (activity.keyWordPopup != null) {
            activity.keyWordPopup.dismiss();
        }
        // An empty trimmed plate opens mode 0; any plate text opens mode 1.
        if (TextUtils.isEmpty(plate)) {
            activity.showKeyWordPopup(0);
        } else {
            activity.showKeyWordPopup(1);
        }
    }
}
