/*
 * Click listener for tv_title in the StartStopCallback popup constructor. It calls
 * confirmListener.onStart and leaves the popup showing.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class CarSeriesConfirmListener implements View.OnClickListener {
    final CarSeriesPopupWindow owner;

    CarSeriesConfirmListener(CarSeriesPopupWindow p_owner) {
        owner = p_owner;
    }

    @Override
    public void onClick(View view) {
        owner.confirmListener.onStart();
    }
}
