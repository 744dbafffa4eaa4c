/*
 * Message handler for the maintenance confirm screen. Message 0 marks all parts checked, shows the
 * bottom bar, hides the network error view and builds the list. Message 1 hides the bottom bar and
 * shows the error view, and any other code does nothing.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MaintainceHandler extends Handler {
    final ConfirmMaintainceActivity activity;

    MaintainceHandler(ConfirmMaintainceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                this.activity.markAllPartsChecked();
                this.activity.bottomLayout.setVisibility(View.VISIBLE);
                this.activity.hideNetErrorLayout();
                this.activity.setupList();
                return;
            case 1:
                this.activity.bottomLayout.setVisibility(View.GONE);
                this.activity.showNetErrorLayout();
                return;
            default:
                return;
        }
    }
}
