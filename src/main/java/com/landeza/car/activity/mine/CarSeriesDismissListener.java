/*
 * Dismisses the popup it holds. The StartStopCallback constructor sets it on tv_title2, then
 * replaces it with CarSeriesCancelListener.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class CarSeriesDismissListener implements View.OnClickListener {
    final CarSeriesPopupWindow owner;

    CarSeriesDismissListener(CarSeriesPopupWindow p_owner) {
        owner = p_owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
