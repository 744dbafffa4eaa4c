package com.landeza.car.activity.menu;

import android.os.Handler;
import android.os.Message;

class RepairHandler extends Handler {
    final RepairActivity activity;

    RepairHandler(RepairActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Only code 1, sent by RepairInfoCallback once info is parsed, is handled; other codes are
        // ignored.
        switch (message.what) {
            case 1:
                this.activity.fillData();
                break;
            default:
        }

    }
}
