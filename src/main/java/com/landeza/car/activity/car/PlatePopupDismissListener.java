package com.landeza.car.activity.car;

import android.widget.PopupWindow;

/**
 * Restores the plate arrow when the plate popup closes.
 */
class PlatePopupDismissListener implements PopupWindow.OnDismissListener {
    final CarFargment fragment;

    PlatePopupDismissListener(CarFargment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.showPlateArrow();
    }
}
