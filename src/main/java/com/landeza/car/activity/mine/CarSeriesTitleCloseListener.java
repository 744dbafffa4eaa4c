/*
 * Click listener that dismisses the popup it holds. The first popup constructor attaches it to
 * tv_title.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class CarSeriesTitleCloseListener implements View.OnClickListener {
    final CarSeriesPopupWindow owner;

    CarSeriesTitleCloseListener(CarSeriesPopupWindow p_owner) {
        owner = p_owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
