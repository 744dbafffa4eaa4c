/*
 * Click listener that treats a click as a back press on the insurance activity, running its
 * onBackPressed handling.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class InsuranceBackClickListener implements View.OnClickListener {

    final InsuranceActivity activity;

    InsuranceBackClickListener(InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
