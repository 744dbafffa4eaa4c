/*
 * Handler for TollActivity. Message 0, posted by TollInfoCallback after a record is parsed, runs
 * fillData; any other what value is ignored.
 */
package com.landeza.car.activity.menu;

import android.os.Handler;
import android.os.Message;

class TollHandler extends Handler {
    final TollActivity activity;

    TollHandler(TollActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                this.activity.fillData();
                break;
            default:
        }

    }
}
