/*
 * Maps the whole voucher reply into a Vouchers object with Gson, builds coupon names from
 * couponDraw, and sends message 1 so the handler shows the coupons.
 */
package com.landeza.car.activity.model;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Vouchers;

class VouchersCallback2 implements TextSelectCallback {
    final RepairActivity activity;

    VouchersCallback2(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        Gson gson = new Gson();
        // There is no catch here, because Gson reports malformed JSON with an unchecked exception,
        // which reaches the caller and skips message 1.
        activity.vouchers = gson.fromJson(response, Vouchers.class);
        activity.couponNames = activity.buildCouponNames(activity.vouchers.couponDraw);
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onIndexedTextSelected(int position, String response) {

    }
}
