/*
 * Gathers the ids of parts whose flag is still 0 in the activity's current price list. It then
 * reselects the current store with them in the choosePart mode.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.callback.ClickCallback;
import com.landeza.car.entitys.PartPrice;

class ChoosePartListener implements ClickCallback {
    final StoreSelectUiHandler holder;

    ChoosePartListener(StoreSelectUiHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick2() {
        final StringBuilder items = new StringBuilder();
        final boolean notEmpty = holder.activity.selectedPartPrice != null && holder.activity.selectedPartPrice.partPrices != null &&
                holder.activity.selectedPartPrice.partPrices.size() > 0;
        if (notEmpty) {
            for (final PartPrice.PartPricesBean partPrice : holder.activity.selectedPartPrice.partPrices) {
                // Only parts with isSelect 0 are joined, each followed by a comma, so ids A and B
                // give "A,B,"; a null or empty list yields an empty string.
                if (partPrice.isSelect == 0) {
                    items.append(partPrice.partId).append(",");
                }
            }
        }
        holder.activity.selectStoreWithParts(holder.activity.selectedStore, items.toString(), "choosePart");
    }
}
