/*
 * Loads the voucher list for the main order screen and posts message 1, which picks the
 * highest-priced coupon and redraws the prices. The whole reply is parsed as Vouchers. On a
 * network failure message 1 still runs, so the coupon line updates from whatever vouchers already
 * holds.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.entitys.Vouchers;
import com.landeza.car.callback.TextSelectCallback;

class VouchersCallback2 implements TextSelectCallback {
    final SubscribeOrderMainActivity activity;

    VouchersCallback2(SubscribeOrderMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        activity.dismissLoadingDialog();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        activity.vouchers = gson.fromJson(response, Vouchers.class);
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onIndexedTextSelected(int index, String response) {
        activity.dismissLoadingDialog();
        activity.handler.sendEmptyMessage(1);
    }
}
