/*
 * Touch listener on the coupon popup's content view. It reads the top of the coupon_dot_layout
 * view and the touch's y position, and returns true, so every touch on the content view is
 * consumed.
 */
package com.landeza.car.activity.mine;

import android.view.MotionEvent;
import android.view.View;

import com.landeza.car.R;

class CouponPopupTouchListener implements View.OnTouchListener {
    final CouponExchangePopup popup;

    CouponPopupTouchListener(CouponExchangePopup couponExchangePopup) {
        this.popup = couponExchangePopup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int height = popup.contentView.
                findViewById(R.id.coupon_dot_layout).getTop();

        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
            }
        }
        return true;
    }
}
