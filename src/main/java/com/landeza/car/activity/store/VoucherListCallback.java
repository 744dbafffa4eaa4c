/*
 * Loads vouchers for StoreReserveActivity. Both paths hide loading through activityContext, which
 * must be a BaseNoTitleStatusActivity for the cast, and then send message 1. The text path first
 * decodes the whole response into vouchers. The index path leaves vouchers unchanged, so message 1
 * works from the earlier value or null.
 */
package com.landeza.car.activity.store;

import com.google.gson.Gson;
import com.landeza.car.activity.BaseNoTitleStatusActivity;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Vouchers;

class VoucherListCallback implements TextSelectCallback {
    final StoreReserveActivity activity;

    VoucherListCallback(StoreReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexedTextSelected(int statusCode, String errorMessage) {
        ((BaseNoTitleStatusActivity) activity.activityContext).hideLoading();
        activity.uiHandler.sendEmptyMessage(1);
    }

    @Override
    public void onTextSelected(String text) {
        ((BaseNoTitleStatusActivity) activity.activityContext).hideLoading();
        Gson gson = new Gson();
        activity.vouchers = gson.fromJson(text, Vouchers.class);
        activity.uiHandler.sendEmptyMessage(1);
    }
}
