/*
 * Click listener that dismisses the raiders picker popup; the popup attaches it to its holder
 * view.
 */
package com.landeza.car.activity.question;

import android.view.View;

class RaidersPickerCloseListener implements View.OnClickListener {
    final RaidersPickerPopup popup;

    RaidersPickerCloseListener(RaidersPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
