/*
 * Click listener that dismisses the popup it holds. The IndexCallback popup constructor attaches
 * it to tv_title.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class CarSeriesCloseListener implements View.OnClickListener {
    final CarSeriesPopupWindow owner;

    CarSeriesCloseListener(CarSeriesPopupWindow p_owner) {
        owner = p_owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
