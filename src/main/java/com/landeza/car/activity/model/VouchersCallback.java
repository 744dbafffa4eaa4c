/*
 * Decodes the reply into MaintenanceActivity.vouchers and builds coupon names from its couponDraw
 * list before sending handler message 1, so the handler sees the new names. onIndexedTextSelected
 * does nothing.
 */
package com.landeza.car.activity.model;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Vouchers;

class VouchersCallback implements TextSelectCallback
{
    VouchersCallback(MaintenanceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String result)
    {
        Gson gson = new Gson();
        activity.vouchers = gson.fromJson(result, Vouchers.class);
        activity.couponNames = activity.buildCouponNames(activity.vouchers.couponDraw);
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onIndexedTextSelected(int index, String errorMessage)
    {

    }

    final MaintenanceActivity activity;
}
