/*
 * Click listener that dismisses MaintenanActivity's pay dialog; payDialog must already exist when
 * clicked.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final MaintenanActivity activity;

    DismissPopupClickListener(MaintenanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payDialog.dismiss();
    }
}
