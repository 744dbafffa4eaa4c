/*
 * Main-thread handler for the invite-answer screen; message 0 pushes the activity's current
 * dataList into its adapter, and other codes are ignored.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;

class InviteHandler extends Handler {
    final InviteMasterAnswerActivity activity;
    InviteHandler(InviteMasterAnswerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            activity.adapter.setData(activity.dataList);
            break;
        default:
            break;
        }
    }
}
