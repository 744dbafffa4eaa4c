/*
 * Handles the two buttons of ViolationAddCityActivity's confirmation dialog. Each logs a point and
 * dismisses the dialog; the left button then submits the query and the right one clears the
 * selection.
 */
package com.landeza.car.activity.car;

import com.landeza.car.util.DialogChoiceCallback;
import com.landeza.car.util.NetUtils;

class CityDialogActionListener implements DialogChoiceCallback {

    final ViolationAddCityActivity activity;

    CityDialogActionListener(ViolationAddCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onRightChoice() {
        NetUtils.logPoint("208-2");
        activity.dialog.dismiss();
        activity.clearSelection();
        return false;
    }

    @Override
    public boolean onLeftChoice() {
        NetUtils.logPoint("208-1");
        activity.dialog.dismiss();
        activity.submitQuery();
        return false;
    }
}
