/*
 * Click handler that closes ViolationCityActivity's city popup; the null and isShowing checks make
 * it do nothing when the popup was never created or is already hidden.
 */
package com.landeza.car.activity.car;

import android.view.View;

class CityDialogDismissListener implements View.OnClickListener {

    final ViolationCityActivity activity;

    CityDialogDismissListener(ViolationCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
