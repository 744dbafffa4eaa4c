/*
 * Click handler for a part row. It flips the row's selection flag and check icon, then reselects
 * the current store with the ids of every part still flagged 0.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;
import android.widget.ImageView;

import com.landeza.car.R;
import com.landeza.car.entitys.PartPrice;

class PartCheckListener implements View.OnClickListener {
    final StoreSelectUiHandler holder;

    PartCheckListener(StoreSelectUiHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The clicked row must carry its part bean as its tag and contain a check image; the
        // bean's flag is changed in place before the ids are gathered.
        final PartPrice.PartPricesBean partPrice = (PartPrice.PartPricesBean) v.getTag();
        final ImageView check = (ImageView) v.findViewById(R.id.check);
        if (partPrice.isSelect == 0) {
            partPrice.isSelect = 1;
            check.setImageResource(R.drawable.z_checked);
        } else {
            partPrice.isSelect = 0;
            check.setImageResource(R.drawable.z_uncheck);
        }
        // Builds the same id string as the choose-part flow: flag-0 ids, each comma-terminated, or
        // an empty string when the list is null or empty.
        final StringBuilder items = new StringBuilder();
        final boolean notEmpty = holder.activity.selectedPartPrice != null && holder.activity.selectedPartPrice.partPrices != null &&
                holder.activity.selectedPartPrice.partPrices.size() > 0;
        if (notEmpty) {
            for (final PartPrice.PartPricesBean price : holder.activity.selectedPartPrice.partPrices) {
                if (price.isSelect == 0) {
                    items.append(price.partId).append(",");
                }
            }
        }
        holder.activity.selectStore(holder.activity.selectedStore, items.toString());
    }
}
