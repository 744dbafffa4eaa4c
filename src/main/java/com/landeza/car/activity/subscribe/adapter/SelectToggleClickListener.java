/*
 * Toggles the selection of the part at a fixed position in the adapter's current partPrices list.
 * A value of 0 becomes 1 and logs a point, and any other value becomes 0. The list is then redrawn
 * and changeCallback is told, so the callback sees the new value.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.view.View;

import com.landeza.car.util.NetUtils;

class SelectToggleClickListener implements View.OnClickListener {
    final PartPriceListAdapter adapter;
    final int position;

    SelectToggleClickListener(PartPriceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 221-2: 记录配件选择操作
        if (adapter.partPrice.partPrices.get(position).isSelect == 0) {
            NetUtils.logPoint("221-2");
            adapter.partPrice.partPrices.get(position).isSelect = 1;
        } else {
            adapter.partPrice.partPrices.get(position).isSelect = 0;
        }
        adapter.notifyDataSetChanged();
        adapter.changeCallback.onClick2();
    }
}
