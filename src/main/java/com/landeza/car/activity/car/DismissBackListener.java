/*
 * Treats closing the popup as a back press on CarModleOActivity, so dismissing it runs the
 * activity's back handling.
 */
package com.landeza.car.activity.car;

import android.widget.PopupWindow;

class DismissBackListener implements PopupWindow.OnDismissListener {
    final CarModleOActivity activity;

    DismissBackListener(CarModleOActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        activity.onBackPressed();
    }
}
