/*
 * Handler for the care list. On message 0 it passes the activity's current careList to
 * careAdapter, and other what values do nothing.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;

class CareListHandler extends Handler {
    final CareActivity activity;

    CareListHandler(CareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.careAdapter.setCareLists(activity.careList);
                break;
            default:
                break;
        }
    }
}
