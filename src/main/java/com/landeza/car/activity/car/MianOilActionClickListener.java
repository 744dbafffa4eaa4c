/*
 * A click handler that opens MianOilActivity's plate popup through showPlatePopup.
 */
package com.landeza.car.activity.car;

import android.view.View;

class MianOilActionClickListener implements android.view.View.OnClickListener {
    MianOilActionClickListener(MianOilActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showPlatePopup();
    }

    final MianOilActivity activity;
}
