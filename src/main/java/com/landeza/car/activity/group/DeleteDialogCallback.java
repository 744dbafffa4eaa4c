/*
 * Buttons of the activity's cancelDialog. The left choice logs a point, asks the server to cancel
 * the question with a DeleteResultCallback, then dismisses the dialog. The right choice only logs
 * and dismisses. Both return true.
 */
package com.landeza.car.activity.group;

import com.landeza.car.util.DialogChoiceCallback;
import com.landeza.car.util.NetUtils;

class DeleteDialogCallback implements DialogChoiceCallback {
    final TroubleInfoActivity activity;

    DeleteDialogCallback ( TroubleInfoActivity troubleInfoActivity ) {
        this.activity = troubleInfoActivity;
    }

    @Override
    public boolean onLeftChoice() {
        NetUtils.logPoint("119-21");
        NetUtils.cancelQuestionWithCallback(this.activity.question, new DeleteResultCallback(this));
        this.activity.cancelDialog.dismiss();
        return true;
    }

    @Override
    public boolean onRightChoice() {
        NetUtils.logPoint("119-22");
        this.activity.cancelDialog.dismiss();
        return true;
    }
}
