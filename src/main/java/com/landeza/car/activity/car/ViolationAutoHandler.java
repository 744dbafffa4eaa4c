/*
 * Switches ViolationAutoFragment's layout on messages from its config request. Message 0 lets the
 * fragment settle its empty state once configs are loaded. Message 1, sent on failure, hides the
 * empty and list layouts and shows only the bottom layout.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ViolationAutoHandler extends Handler {

    final ViolationAutoFragment fragment;

    ViolationAutoHandler(ViolationAutoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                fragment.updateEmptyState();
                break;
            case 1:
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.bottomLayout.setVisibility(View.VISIBLE);
                fragment.listLayout.setVisibility(View.GONE);
                break;
        }
    }
}
