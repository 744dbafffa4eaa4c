/*
 * Handles the two buttons of the voucher popup: each click first records a log point, then OK
 * passes the adapter's selected index to the popup's callback and Cancel calls the callback's
 * cancel.
 */
package com.landeza.car.activity.store;

import android.view.View;

import com.landeza.car.R;
import com.landeza.car.util.NetUtils;

final class ActionClickListener implements View.OnClickListener {
    final VoucherPopupWindow popup;

    ActionClickListener(VoucherPopupWindow voucherPopupWindow) {
        this.popup = voucherPopupWindow;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                NetUtils.logPoint("167-3");
                // With no adapter yet, OK records its log point but reports nothing and leaves the
                // popup open.
                if (this.popup.couponAdapter != null) {
                    this.popup.callback.select(this.popup.couponAdapter.getSelectedIndex());
                    return;
                }
                return;
            case R.id.btn_cancle:
                NetUtils.logPoint("167-2");
                this.popup.callback.cancel();
                return;
            default:
                return;
        }
    }
}
