/*
 * Close-button handler for VerifyCodePopup: records log point "215-2" and then dismisses the
 * popup.
 */
package com.landeza.car.activity.login;

import android.view.View;

import com.landeza.car.util.NetUtils;

class DismissClickListener2 implements View.OnClickListener {
    final VerifyCodePopup popup;

    DismissClickListener2(VerifyCodePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("215-2");
        popup.dismiss();
    }
}
