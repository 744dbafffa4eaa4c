/*
 * Once the member-car refresh started after a reservation returns text, sends the app's refresh
 * broadcasts through the activity. The index path does nothing.
 */
package com.landeza.car.activity.store;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

class PostReserveCallback implements TextSelectCallback {
    final ReserveResultHandler handler;

    PostReserveCallback(ReserveResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onIndexedTextSelected(int index, String message) {
    }

    @Override
    public void onTextSelected(String text) {
        CommonUtils.sendRefreshBroadcasts(handler.activity);
    }
}
