/*
 * Click listener that hands each click straight to the insurance activity's saveInsurance, with no
 * checks of its own.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class InsuranceSubmitClickListener implements View.OnClickListener {

    final InsuranceActivity activity;

    InsuranceSubmitClickListener(InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveInsurance();
    }
}
