/*
 * Click handler for the popup's top area: it first calls the optional stop callback's onStop, then
 * finishes the activity that owns the popup.
 */
package com.landeza.car.activity.model;

import android.view.View;

class BrandFinishClickListener implements View.OnClickListener {
    final BrandPopWin popup;

    BrandFinishClickListener(BrandPopWin popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.actionListener != null) {
            popup.actionListener.onStop();
        }
        popup.activity.finish();
    }
}
