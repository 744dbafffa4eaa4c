/*
 * Click callback passed to the coupon popup by NewsNotifyHandler; it keeps a reference to that
 * handler.
 */
package com.landeza.car.activity.mine.fragment;

import com.landeza.car.callback.ClickCallback;

class RatingDismissListener implements ClickCallback {
    final NewsNotifyHandler owner;

    RatingDismissListener(NewsNotifyHandler newsNotifyHandler) {
        owner=newsNotifyHandler;
    }

    @Override
    public void onClick2() {
    }
}
