/*
 * Click listener that dismisses the car-series popup it holds. The first popup constructor
 * attaches it to tv_title2.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class CarSeriesBottomCloseListener implements View.OnClickListener {
    final CarSeriesPopupWindow owner;

    CarSeriesBottomCloseListener(CarSeriesPopupWindow p_owner) {
        owner = p_owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
