/*
 * Click handler that asks the activity, reached through the shared UI handler, to reload its
 * recommended stores.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener {
    final StoreSelectUiHandler holder;

    ActionClickListener2(StoreSelectUiHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.loadRecommendStores();
    }
}
