package com.landeza.car.activity.car;

import android.text.TextUtils;
import android.view.View;

/**
 * Retry action set by the handler's message 2: reloads the selected month and calls
 * headerRefreshing, but only when selectedMonth is neither null nor empty.
 */
class MianOilRetryClickListener implements View.OnClickListener {

    final MianOilHandler handler;

    MianOilRetryClickListener(MianOilHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(handler.activity.selectedMonth)) {
            handler.activity.loadOilByMonth(handler.activity.selectedMonth);
            handler.activity.refreshView.headerRefreshing();
        }
    }
}
