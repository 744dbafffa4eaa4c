/*
 * Dismiss click handler that closes TollActivity's shared dialog and does nothing more.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class TollDismissListener implements View.OnClickListener {
    final TollActivity activity;

    TollDismissListener(TollActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
