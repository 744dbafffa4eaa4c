/*
 * Retry click that reloads the store list for the handler's activity, reusing the partIds string
 * the activity already holds.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final StoreSelectUiHandler handler;

    RetryClickListener(StoreSelectUiHandler owner) {
        this.handler = owner;
    }

    @Override
    public void onClick(View view) {
        this.handler.activity.loadStoresByParts(this.handler.activity.partIds);
    }
}
