/*
 * When the request succeeds, this starts a header refresh on pullRefreshView and sends handler
 * message 10, which shows the confirmation dialog; a failed request does nothing.
 */
package com.landeza.car.activity.group;

import com.landeza.car.callback.TextSelectCallback;

class ReloadCallback implements TextSelectCallback {
    final TroubleInfoActivity activity;

    ReloadCallback ( TroubleInfoActivity troubleInfoActivity ) {
        this.activity = troubleInfoActivity;
    }

    @Override
    public void onTextSelected ( String text ) {
        this.activity.pullRefreshView.headerRefreshing();
        this.activity.messageHandler.sendEmptyMessage(10);
    }

    @Override
    public void onIndexedTextSelected ( int index, String response ) {
    }
}
