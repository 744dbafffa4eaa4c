/*
 * Runs UI updates for the raiders item list after a load. Message 0 hands the collected items to
 * the adapter, and message 1 marks a failed load.
 */
package com.landeza.car.activity.question;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RaidersItemListHandler extends Handler {
    final RaidersItemListActivity activity;

    RaidersItemListHandler(RaidersItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The loading layout is hidden for every message and shown again only when a failed load
        // leaves the list empty.
        activity.loadingLayout.setVisibility(View.GONE);

        switch (msg.what) {
            case 0:
                activity.listAdapter.setRaiders(activity.items);
                break;
            case 1:
                if (activity.items.size() <= 0) {
                    activity.loadingLayout.setVisibility(View.VISIBLE);
                }
                break;
            default: break;
        }
    }
}
