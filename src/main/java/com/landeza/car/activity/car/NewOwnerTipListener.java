/*
 * Dismiss click of the new owner tip: stores "xinchezhu" as true in the activity's preferences,
 * hides tipLayout and clears the static showTip.
 */
package com.landeza.car.activity.car;

import android.view.View;

/**
 * 新车主须知：记下已看过（"xinchezhu"，之后不再提示），并收起提示
 */
class NewOwnerTipListener implements View.OnClickListener {
    final CarActivity activity;

    NewOwnerTipListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mSp.edit().putBoolean("xinchezhu", true).commit();
        activity.tipLayout.setVisibility(View.GONE);
        CarActivity.showTip = false;
    }
}
