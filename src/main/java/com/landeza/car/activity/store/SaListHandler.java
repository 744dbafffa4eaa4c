/*
 * Applies load results to SaListActivity's views: what 0 pushes stores into the adapter, what 1
 * shows headerLayout, and every message hides headerLayout first.
 */
package com.landeza.car.activity.store;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SaListHandler extends Handler {

    final SaListActivity activity;

    SaListHandler(SaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Because of this, headerLayout stays visible only after the what 1 empty-list signal.
        activity.headerLayout.setVisibility(View.GONE);
        switch (msg.what) {
            case 0:
                activity.adapter.updatePages(activity.stores);
                break;
            case 1:
                activity.headerLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
