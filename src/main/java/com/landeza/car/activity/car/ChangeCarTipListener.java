package com.landeza.car.activity.car;

import android.view.View;

/**
 * 换车提示：记下已看过（"change"，之后不再提示），并收起提示
 */
class ChangeCarTipListener implements View.OnClickListener {
    final CarActivity activity;

    ChangeCarTipListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mSp.edit().putBoolean("change", true).commit();
        activity.tipLayout.setVisibility(View.GONE);
        CarActivity.showTip = false;
    }
}
