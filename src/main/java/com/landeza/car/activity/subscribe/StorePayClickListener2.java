/*
 * Submits an in-store reservation through the activity reached via the PaymentModeListener. It is
 * set on bottomButton while the payment toggle is unchecked.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

class StorePayClickListener2 implements View.OnClickListener {
    final PaymentModeListener listener;

    StorePayClickListener2(PaymentModeListener param) {
        this.listener = param;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        this.listener.activity.submitReserve();
    }
}
