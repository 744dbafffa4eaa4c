/*
 * On click, joins the ids of the activity's parts whose isSelect flag is 0 into a comma separated
 * string. It then requests parts for the activity's current store with that string and the tag
 * "choosePart".
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.callback.ClickCallback;
import com.landeza.car.entitys.PartPrice;

class PartIdsSubmitListener implements ClickCallback {
    final SubscribeSelectStoreActivity activity;

    PartIdsSubmitListener(SubscribeSelectStoreActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick2() {
        // Comma separated ids of the parts whose isSelect flag is 0
        StringBuilder builder = new StringBuilder();
        // With no partPrice, a null list or an empty list, the id string stays empty and the
        // request is still sent.
        if (!(this.activity.partPrice == null || this.activity.partPrice.partPrices == null || this.activity.partPrice.partPrices.size() <= 0)) {
            for (PartPrice.PartPricesBean bean : this.activity.partPrice.partPrices) {
                if (bean.isSelect == 0) {
                    // Every id is followed by a comma, so matching parts 3 and 7 give "3,7," with
                    // a trailing comma.
                    builder.append(bean.partId);
                    builder.append(",");
                }
            }
        }
        String partIds = builder.toString();
        this.activity.requestStoreParts(this.activity.store, partIds, "choosePart");
    }
}
