/*
 * Opens the photo popup for the slot whose index is the Integer tag of the view captured at
 * construction, not of the clicked view.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class TagClickListener implements View.OnClickListener {

    final NewMasterEvaluateActivity activity;
    final View view;

    TagClickListener(NewMasterEvaluateActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        activity.showPhotoPopup((int) view.getTag());
    }
}
