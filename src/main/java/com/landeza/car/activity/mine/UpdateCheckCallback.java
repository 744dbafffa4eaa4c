/*
 * Receives the update-check result on SetActivity. Cancel tells the user the app is already the
 * latest version, and confirm does nothing here.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.landeza.car.action.update.UpdateCallback;

class UpdateCheckCallback implements UpdateCallback {

    final SetActivity activity;

    UpdateCheckCallback(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        Toast.makeText(activity.mContext, "已是最新版本", Toast.LENGTH_SHORT)
                .show();
    }

}
