/*
 * Runs when the import dialog from handler message 3 closes. It opens the follow-up page and
 * finishes, the same ending as a save without carId4S.
 */
package com.landeza.car.activity.mine;

import android.content.DialogInterface;

class UpdateCarInfoDismissListener implements DialogInterface.OnDismissListener {

    final UpdateCarInfoHandler2 handler;

    UpdateCarInfoDismissListener(UpdateCarInfoHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        handler.activity.openAfterUpdatePage();
        handler.activity.finish();
    }

}
