/*
 * Handles the buttons of the delete confirmation that OilItemLongClickListener shows. Each button
 * logs its own point and dismisses loadingDialog; confirm then calls loadOilDetail with the
 * pressed position.
 */
package com.landeza.car.activity.car;

import com.landeza.car.util.DialogActionCallback;
import com.landeza.car.util.NetUtils;

class DeleteConfirmCallback implements DialogActionCallback {
    DeleteConfirmCallback(OilItemLongClickListener listener, int index) {
        this.listener = listener;
        // index is the list position captured when the item was long-pressed.
        this.index = index;
    }

    public void onConfirm() {
        NetUtils.logPoint("196-2");
        listener.activity.loadingDialog.dismiss();
        listener.activity.loadOilDetail(index);
    }

    public void onCancel() {
        NetUtils.logPoint("196-1");
        listener.activity.loadingDialog.dismiss();
    }

    final OilItemLongClickListener listener;
    final int index;
}
