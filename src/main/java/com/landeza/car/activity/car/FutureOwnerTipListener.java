package com.landeza.car.activity.car;

import android.view.View;

/**
 * 准车主须知：记下已看过（"zhunchezhu"，之后不再提示），并收起提示
 */
class FutureOwnerTipListener implements View.OnClickListener {
    final CarActivity activity;

    FutureOwnerTipListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mSp.edit().putBoolean("zhunchezhu", true).commit();
        activity.tipLayout.setVisibility(View.GONE);
        CarActivity.showTip = false;
    }
}
