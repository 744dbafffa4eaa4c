/*
 * Click listener that puts the insurance screen into editing: it sets editView's text to "保存",
 * then has the activity bind its listeners.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class InsuranceSaveClickListener implements View.OnClickListener {

    final InsuranceActivity activity;

    InsuranceSaveClickListener(InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editView.setText("保存");
        activity.bindListeners();
    }
}
