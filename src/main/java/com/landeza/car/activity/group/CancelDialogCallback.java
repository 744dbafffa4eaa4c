/*
 * Button callback for the confirmation dialog that handler message 10 builds; it dismisses that
 * dialog, records a log point and returns true.
 */
package com.landeza.car.activity.group;

import com.landeza.car.util.ChoiceCallback;
import com.landeza.car.util.NetUtils;

class CancelDialogCallback implements ChoiceCallback {
    final TroubleInfoHandler owner;

    CancelDialogCallback ( TroubleInfoHandler troubleInfoHandler ) {
        this.owner = troubleInfoHandler;
    }

    @Override
    public boolean onChoiceSelected() {
        // confirmDialog must already be set by message 10.
        this.owner.activity.confirmDialog.dismiss();
        NetUtils.logPoint("119-27");
        return true;
    }
}
