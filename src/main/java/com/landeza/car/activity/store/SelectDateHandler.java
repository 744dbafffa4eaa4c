/*
 * Handler for SelectDateActivity. Its only action is to run initCalendar when a what 0 message
 * arrives, on this handler's looper; other codes are ignored.
 */
package com.landeza.car.activity.store;

import android.os.Handler;
import android.os.Message;

class SelectDateHandler extends Handler {

    final SelectDateActivity activity;

    SelectDateHandler(SelectDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.initCalendar();
                break;

            default:
                break;
        }
    }
}
