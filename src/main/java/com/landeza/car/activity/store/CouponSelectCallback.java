/*
 * Applies a voucher choice to StoreReserveActivity: position 0 means no voucher, and position k
 * shows the name of couponDraw entry k - 1; both select and cancel close the popup.
 */
package com.landeza.car.activity.store;

import android.widget.Toast;

import com.landeza.car.callback.ItemCountCallback;

final class CouponSelectCallback implements ItemCountCallback {
    final StoreReserveActivity activity;

    CouponSelectCallback(StoreReserveActivity storeReserveActivity) {
        this.activity = storeReserveActivity;
    }

    @Override
    public void cancel() {
        this.activity.couponPopup.dismiss();
    }

    @Override
    public void select(int i) {
        this.activity.selectedCouponIndex = i;
        if (i < 1) {
            this.activity.couponText.setText("未选择代金券");
        } else if (this.activity.vouchers.couponDraw.size() < this.activity.selectedCouponIndex) {
            this.activity.couponText.setText("未选择代金券");
            Toast.makeText(this.activity, "代金券数据有误", Toast.LENGTH_SHORT).show();
        } else {
            this.activity.couponText.setText(this.activity.vouchers.couponDraw.get(i - 1).coupon.fullName);
        }
        this.activity.couponPopup.dismiss();
    }
}
