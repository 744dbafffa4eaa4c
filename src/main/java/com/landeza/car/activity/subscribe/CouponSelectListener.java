/*
 * Applies the choice made in the coupon popup to the order activity. It stores the index, updates
 * the coupon label, price and couponDraw, then notifies the activity's handler and closes the
 * popup.
 */
package com.landeza.car.activity.subscribe;

import android.widget.Toast;

import com.landeza.car.callback.ItemCountCallback;

class CouponSelectListener implements ItemCountCallback {
    final SubscribeOrderMainActivity activity;
    CouponSelectListener(SubscribeOrderMainActivity param) {
        this.activity = param;
    }

    @Override
    public void cancel() {
        this.activity.couponPopup.dismiss();
    }

    @Override   // com.landeza.car.callback$ItemCountCallback
    public void select(int couponIndex) {
        this.activity.couponIndex = couponIndex;
        if(couponIndex < 1) {
            this.activity.couponText.setText("未选择代金券");
            this.activity.updatePrice("0");
            this.activity.couponDraw = null;
        }
        else if(this.activity.vouchers.couponDraw.size() < couponIndex) {
            this.activity.couponDraw = null;
            this.activity.couponText.setText("未选择代金券");
            Toast.makeText(this.activity, "代金券数据有误", Toast.LENGTH_SHORT).show();
        }
        else {
            // Example: index 2 reads element 1, so its name, its price and the draw itself come
            // from the same entry.
            this.activity.couponText.setText(this.activity.vouchers.couponDraw.get(couponIndex - 1).coupon.fullName);
            this.activity.updatePrice(this.activity.vouchers.couponDraw.get(couponIndex - 1).coupon.price);
            this.activity.couponDraw = this.activity.vouchers.couponDraw.get(couponIndex - 1);
        }

        // Message 2 goes to the handler and the popup is dismissed on every path, including the
        // error path.
        this.activity.handler.sendEmptyMessage(2);
        this.activity.couponPopup.dismiss();
    }

}
