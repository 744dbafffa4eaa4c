/*
 * Flips isSelect of the part at a fixed position in the adapter's current PartPrice, redraws the
 * list, then notifies the callback.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.view.View;

import com.landeza.car.util.NetUtils;

class PartPriceSelectListener implements View.OnClickListener {
    final int position;
    final PartPriceAdapter outerAdapter;

    PartPriceSelectListener(PartPriceAdapter partPriceAdapter, int position) {
        outerAdapter = partPriceAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The entry is fetched at click time, so after setPartPrice the same index in the new list
        // is toggled. Only the step from 0 to 1 logs a point.
        if (outerAdapter.partPrice.partPrices.get(position).isSelect == 0) {
            NetUtils.logPoint("221-2");
            outerAdapter.partPrice.partPrices.get(position).isSelect = 1;
        } else {
            outerAdapter.partPrice.partPrices.get(position).isSelect = 0;
        }

        outerAdapter.notifyDataSetChanged();
        outerAdapter.callback.onClick2();
    }
}
