/*
 * Toggles one part's isSelect flag, then redraws every row and calls the adapter's price callback.
 * A value of 0 becomes 1 and logs an event; any other value becomes 0.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.view.View;

import com.landeza.car.util.NetUtils;

class PartSelectClickListener implements View.OnClickListener {
    final SubscribeSelectStroePartsAdapterRecyView adapter;
    final int position;

    PartSelectClickListener(SubscribeSelectStroePartsAdapterRecyView adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The list index was captured when the row was bound, which is safe here because every
        // toggle is followed by a full notifyDataSetChanged that rebinds all rows with fresh
        // positions.
        if (adapter.partPrice.partPrices.get(position).isSelect == 0) {
            NetUtils.logPoint("221-2");
            adapter.partPrice.partPrices.get(position).isSelect = 1;
        } else {
            adapter.partPrice.partPrices.get(position).isSelect = 0;
        }
        adapter.notifyDataSetChanged();
        adapter.priceCallback.onClick2();
    }

}
