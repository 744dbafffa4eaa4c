/*
 * Button callbacks for the already-registered dialog that ThirdBandHandler shows on message 7.
 */
package com.landeza.car.activity.login;

import android.content.Intent;

import com.landeza.car.util.DialogChoiceCallback;
import com.landeza.car.util.NetUtils;

class ThirdBandDialogListener implements DialogChoiceCallback {
    final ThirdBandHandler handler;
    ThirdBandDialogListener(ThirdBandHandler handler) {
        this.handler = handler;
    }
    @Override
    public boolean onLeftChoice() {
        handler.activity.dialog.dismiss();
        NetUtils.logPoint("246-1");
        Intent intent = new Intent(handler.activity, LoginActivity.class);
        handler.activity.startActivity(intent);
        handler.activity.finish();
        return true;
    }
    @Override
    public boolean onRightChoice() {
        // The right button logs point 246-2 and only dismisses the dialog.
        NetUtils.logPoint("246-2");
        handler.activity.dialog.dismiss();
        return false;
    }
}
