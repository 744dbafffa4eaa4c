/*
 * Listener for PartPriceAdapter rows whose isCanCancel is 0; its empty onClick leaves the part's
 * selection unchanged.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.view.View;

class PartPriceRowClickListener implements View.OnClickListener {
    final PartPriceAdapter outerAdapter;

    PartPriceRowClickListener(PartPriceAdapter partPriceAdapter) {
        outerAdapter = partPriceAdapter;
    }

    @Override
    public void onClick(View v) {
    }
}
