/*
 * A handler for MiantenanceRecordActivity. Message 0 builds a prompt dialog wired to
 * AddCarDialogCallback2, stores it in loadingDialog and shows it; every other message code is
 * ignored.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.util.DialogFactory;

class DialogHandler extends Handler {
    DialogHandler(MiantenanceRecordActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.loadingDialog = DialogFactory.createPromptDialog(activity, new AddCarDialogCallback2(this));
                activity.loadingDialog.show();
                break;
        }
    }

    final MiantenanceRecordActivity activity;
}
