/*
 * Close button of WorthActivity's date dialog; it dismisses the dialog without changing the
 * purchase date.
 */
package com.landeza.car.activity.model;

import android.view.View;

class WorthCloseClickListener implements View.OnClickListener {
    final WorthActivity activity;

    WorthCloseClickListener(WorthActivity wort) {
        this.activity = wort;
    }

    @Override
    public void onClick(View v) {
        activity.dateDialog.dismiss();
    }
}
