/*
 * Cancel click handler that only dismisses TollActivity's shared dialog and changes nothing else.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class TollCancelListener implements View.OnClickListener {
    final TollActivity activity;

    TollCancelListener(TollActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
