/*
 * Click handler for the coupon popup's buttons. Both popup_cancel and popup_refresh only dismiss
 * couponPopup.
 */
package com.landeza.car.activity.store;

import android.view.View;

import com.landeza.car.R;

class ReserveDialogDismissListener implements View.OnClickListener {
    final StoreReserveActivity activity;

    ReserveDialogDismissListener(StoreReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_cancel:
                activity.couponPopup.dismiss();
                return;
            case R.id.popup_refresh:
                activity.couponPopup.dismiss();
                return;
            // Clicks from any other view are ignored.
            default:
                return;
        }
    }
}
