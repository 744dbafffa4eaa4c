/*
 * Dismisses the popup it holds. The StartStopCallback constructor sets it on tv_title, then
 * replaces it with CarSeriesConfirmListener.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class CarSeriesDismissClickListener implements View.OnClickListener {
    final CarSeriesPopupWindow owner;

    CarSeriesDismissClickListener(CarSeriesPopupWindow p_owner) {
        owner = p_owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
