/*
 * Finishes the activity behind UpdateCarInfoHandler whenever the watched dialog is dismissed.
 * Closing the import dialog that way also leaves the screen.
 */
package com.landeza.car.activity.mine;

import android.content.DialogInterface;

class DialogDismissFinishListener implements DialogInterface.OnDismissListener {
    final UpdateCarInfoHandler handler;

    DialogDismissFinishListener(UpdateCarInfoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        handler.activity.finish();
    }
}
