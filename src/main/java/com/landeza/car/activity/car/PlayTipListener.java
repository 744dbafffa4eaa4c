/*
 * Dismiss click of the play tip: the same steps as the new owner tip but under preference key
 * "play", then tipLayout hidden and showTip cleared.
 */
package com.landeza.car.activity.car;

import android.view.View;

/**
 * 玩车提示：记下已看过（"play"，之后不再提示），并收起提示
 */
class PlayTipListener implements View.OnClickListener {
    final CarActivity activity;

    PlayTipListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mSp.edit().putBoolean("play", true).commit();
        activity.tipLayout.setVisibility(View.GONE);
        CarActivity.showTip = false;
    }
}
