/*
 * Runs UI work for UpdateCarInfoActivity on the handler's looper. Message 0 fills the car form,
 * and 1 shows a one-button dialog with the cached binding values. Message 3 shows the import
 * dialog, and other codes are ignored.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.util.DialogFactory;
import com.landeza.car.widget.ImportCarInfoDialog;

class UpdateCarInfoHandler2 extends Handler {

    final UpdateCarInfoActivity activity;

    UpdateCarInfoHandler2(UpdateCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.fillCarInfo();
                break;
            case 1:
                // The dialog is kept in loadingDialog so UpdateCarInfoDialogCallback can dismiss
                // it. The cached values come from SaveCarInfoCallback2.
                activity.loadingDialog = DialogFactory.createDialogWithButtons(1, "知道了",
                        activity.chassisNoCache, activity, activity.engineNoCache,
                        new UpdateCarInfoDialogCallback(this));
                activity.loadingDialog.show();
                break;
            case 3:
                ImportCarInfoDialog importCarInfoDialog = new ImportCarInfoDialog(activity.activityContext);
                importCarInfoDialog.show();
                // The listener is attached after show; closing the dialog leaves the screen.
                importCarInfoDialog.setOnDismissListener(new UpdateCarInfoDismissListener(this));
                break;
            default:
                break;
        }
    }

}
