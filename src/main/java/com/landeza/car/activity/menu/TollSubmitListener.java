/*
 * Submit click handler that calls TollActivity.save directly and makes no checks of its own.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class TollSubmitListener implements View.OnClickListener {
    final TollActivity activity;

    TollSubmitListener(TollActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.save();
    }
}
