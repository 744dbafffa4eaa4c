/*
 * Does nothing when the dialog button is pressed, so pressing it has only the dialog's own effect.
 */
package com.landeza.car.activity.store;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final TestStoreDetailActivity activity;

    EmptyDialogClickListener(TestStoreDetailActivity testStoreDetailActivity) {
        this.activity = testStoreDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
