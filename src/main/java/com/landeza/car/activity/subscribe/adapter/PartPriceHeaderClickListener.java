/*
 * Listener that PartPriceAdapter sets on the first row's header; its onClick body is empty, so
 * taps do nothing.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.view.View;

class PartPriceHeaderClickListener implements View.OnClickListener {
    final PartPriceAdapter outerAdapter;

    PartPriceHeaderClickListener(PartPriceAdapter partPriceAdapter) {
        outerAdapter = partPriceAdapter;
    }

    @Override
    public void onClick(View v) {
    }
}
