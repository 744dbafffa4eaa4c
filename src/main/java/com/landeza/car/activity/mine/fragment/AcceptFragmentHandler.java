/*
 * Updates the accept list's views for each message: it first hides both placeholder layouts and
 * ends the header refresh, then acts on the message code.
 */
package com.landeza.car.activity.mine.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AcceptFragmentHandler extends Handler {
    final AcceptFragment owner;

     AcceptFragmentHandler(AcceptFragment fragment) {
        owner=fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.emptyLayout.setVisibility(View.GONE);
        owner.bottomLayout.setVisibility(View.GONE);
        owner.refreshView.onHeaderRefreshComplete();
        switch (msg.what) {

            // Code 0 shows the bottom layout when the list is empty and hands the list to the
            // adapter either way; code 1 only reveals the empty layout when nothing is loaded.
            case 0:
                if (owner.maintenances.size() <= 0) {
                    owner.bottomLayout.setVisibility(View.VISIBLE);
                }
                owner.adapter.setMaintenances(owner.maintenances);
                break;
            case 1:
                if (owner.maintenances.size() <= 0) {
                    owner.emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
