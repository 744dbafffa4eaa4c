/*
 * Connects the two dialog buttons back to RecordMaintainceActivity, which owns the dialog and the
 * submit and finish logic.
 */
package com.landeza.car.activity.car;

import com.landeza.car.util.DialogActionCallback;

class ActionCallback implements DialogActionCallback {
    final RecordMaintainceActivity activity;

    ActionCallback(RecordMaintainceActivity activity) {
        this.activity = activity;
    }

    /**
     * Confirm closes the dialog and submits, cancel validates and finishes.
     */
    @Override
    public void onConfirm() {
        // The dialog field can be null, so only the dismiss is guarded. Submission runs in either
        // case.
        if (activity.confirmDialog != null)
            activity.confirmDialog.dismiss();
        activity.submitByType();
    }

    @Override
    public void onCancel() {
        activity.validateAndFinish();
    }
}
