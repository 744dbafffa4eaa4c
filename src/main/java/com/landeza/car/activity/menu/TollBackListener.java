/*
 * Back button handler that calls TollActivity.onBackPressed, so it acts like the system back key.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class TollBackListener implements View.OnClickListener {
    final TollActivity activity;

    TollBackListener(TollActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
