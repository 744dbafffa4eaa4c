/*
 * Click handler that passes the activity's currently selected store to selectStore with an empty
 * string as the second argument.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

class StoreDetailClickListener implements View.OnClickListener {
    final StoreSelectUiHandler handler;

    StoreDetailClickListener(StoreSelectUiHandler owner) {
        this.handler = owner;
    }

    @Override
    public void onClick(View view) {
        this.handler.activity.selectStore(this.handler.activity.selectedStore, "");
    }
}
