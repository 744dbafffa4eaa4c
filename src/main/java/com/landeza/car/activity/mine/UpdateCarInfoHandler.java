/*
 * Runs MainToUpdateCarInfoActivity's UI steps keyed on msg.what. Code 0 fills the form, and 1
 * shows a one-button tip built from the stored model and category labels. Code 3 shows the import
 * dialog, which finishes the activity when dismissed. Code 4 refreshes the member car list with
 * CarListRequestCallback. Other codes, including 2, are ignored.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.widget.ImportCarInfoDialog;

class UpdateCarInfoHandler extends Handler {
    final MainToUpdateCarInfoActivity activity;

    UpdateCarInfoHandler(MainToUpdateCarInfoActivity activity) {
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
                // tipDialog is replaced on each code 1, and TipDismissCallback dismisses whichever
                // dialog the field holds at that moment.
                activity.tipDialog = DialogFactory.createDialogWithButtons(
                        1,
                        "知道了",
                        activity.modelLabel,
                        activity,
                        activity.categoryLabel,
                        new TipDismissCallback(this));
                activity.tipDialog.show();
                break;
            case 3:
                ImportCarInfoDialog importDialog = new ImportCarInfoDialog(
                        activity.activityContext);
                importDialog.show();
                importDialog.setOnDismissListener(new DialogDismissFinishListener(this));
                break;
            case 4:
                MemberCarHelper.refreshMemberCars(new CarListRequestCallback(this));
                break;
            default:
                break;
        }
    }
}
