/*
 * Applies load results to MainSaListActivity's views: what 0 pushes stores into the adapter, what
 * 1 shows headerLayout, and every message hides headerLayout first.
 */
package com.landeza.car.activity.store;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MainSaListHandler extends Handler {

    final MainSaListActivity activity;

    MainSaListHandler(MainSaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Hiding it first means headerLayout stays visible only after what 1, which is the
        // empty-list signal from MainSaLoadCallback.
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
