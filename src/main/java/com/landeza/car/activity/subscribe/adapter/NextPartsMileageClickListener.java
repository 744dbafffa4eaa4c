/*
 * Click handler for the mileage header on the first row of NextPartsAdapter; it logs a point and
 * opens a fresh mileage dialog through showMileageDialog.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.view.View;

import com.landeza.car.util.NetUtils;

class NextPartsMileageClickListener implements View.OnClickListener {
    final NextPartsAdapter outerAdapter;

    NextPartsMileageClickListener(NextPartsAdapter nextPartsAdapter) {
        outerAdapter = nextPartsAdapter;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("222-2");
        outerAdapter.showMileageDialog();
    }
}
