/*
 * Restores the plate arrow on the violation screen each time the popup it is attached to is
 * dismissed.
 */
package com.landeza.car.activity.car;

import android.widget.PopupWindow;

class PopupDismissListener3 implements PopupWindow.OnDismissListener {
    final ViolateRegulationActivity activity;

    PopupDismissListener3(ViolateRegulationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.showPlateArrow();
    }
}
