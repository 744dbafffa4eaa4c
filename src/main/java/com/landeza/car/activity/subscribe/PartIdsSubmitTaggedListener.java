/*
 * On click, joins the ids of the activity's parts whose isSelect flag is 0 into a comma separated
 * string. It then requests parts for the activity's current store with that string and the tag
 * "choosePart".
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.callback.ClickCallback;
import com.landeza.car.entitys.PartPrice;

class PartIdsSubmitTaggedListener implements ClickCallback {
    final SubscribeSelectStoreActivity activity;

    PartIdsSubmitTaggedListener(SubscribeSelectStoreActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick2() {
        // With no partPrice, a null list or an empty list the string stays empty and the request
        // is still made.
        StringBuilder builder = new StringBuilder();
        if (!(this.activity.partPrice == null || this.activity.partPrice.partPrices == null || this.activity.partPrice.partPrices.size() <= 0)) {
            for (PartPrice.PartPricesBean bean : this.activity.partPrice.partPrices) {
                if (bean.isSelect == 0) {
                    builder.append(bean.partId);
                    // A comma follows each id, so parts 3 and 7 give "3,7," with the trailing
                    // comma kept.
                    builder.append(",");
                }
            }
        }
        String partIds = builder.toString();
        this.activity.requestStoreParts(this.activity.store, partIds, "choosePart");
    }
}
