/*
 * Click listener that closes the oil screen's picker dialog without applying the picked date.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class OilDismissClickListener implements View.OnClickListener {

    final OilActivity activity;

    OilDismissClickListener(OilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
