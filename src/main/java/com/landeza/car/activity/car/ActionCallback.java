package com.landeza.car.activity.car;

import com.landeza.car.util.DialogChoiceCallback;

class ActionCallback implements DialogChoiceCallback {
    final RecordMaintainceActivity activity;

    ActionCallback(RecordMaintainceActivity activity) {
        this.activity = activity;
    }

    /**
     * Positive closes the dialog and submits, negative validates and finishes; both return false.
     */
    @Override
    public boolean onPositive() {
        if (activity.confirmDialog != null)
            activity.confirmDialog.dismiss();
        activity.submitByType();
        return false;
    }

    @Override
    public boolean onNegative() {
        activity.validateAndFinish();
        return false;
    }
}
