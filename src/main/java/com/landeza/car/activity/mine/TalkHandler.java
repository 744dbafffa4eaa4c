/*
 * Pushes the activity's current talk list into its adapter when message 0 arrives; other message
 * codes are ignored.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;

class TalkHandler extends Handler {

    final TalkActivity activity;

    TalkHandler(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Runs on the handler's looper thread, after TalkLoadCallback has replaced
                // activity.talks.
                activity.adapter.setTalks(activity.talks);
                break;
            default:
                break;
        }
    }

}
