/*
 * Applies discount-list load results on the activity's thread: what 0 shows the list filled with
 * the loaded discounts, and what 1 hides the list and shows the network error layout.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DiscountHandler extends Handler {
    final DiscountActivity activity;

    DiscountHandler(DiscountActivity discountActivity) {
        this.activity = discountActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                activity.hideNetErrorLayout();
                activity.discountListView.setVisibility(View.VISIBLE);
                // discounts must be non-null here. what 0 is also sent when the reply has no
                // result field, and in that case the list the activity already holds is used.
                activity.discountAdapter.setDiscounts(activity.discounts);

                // An empty list keeps the list view visible but also shows netErrorContainer; rows hide it.
                activity.netErrorContainer.setVisibility(activity.discounts.size() <= 0 ? View.VISIBLE : View.GONE);
                break;
            case 1:
                activity.discountListView.setVisibility(View.GONE);
                activity.showNetErrorLayout();
                break;
            default:
                break;
        }
    }
}
