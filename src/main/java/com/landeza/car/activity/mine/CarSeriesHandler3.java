/*
 * Drives the car-series screen from loading results. Each message first hides contentLayout and
 * clears the loading flag. It then shows the brand list, opens the series popup, or shows a retry
 * state.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.landeza.car.util.NetUtils;

class CarSeriesHandler3 extends Handler {

    final UpdateCarSeriesActivity activity;

    CarSeriesHandler3(UpdateCarSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.contentLayout.setVisibility(View.GONE);
        activity.loading = false;
        switch (msg.what) {
            case 0:
                activity.showBrandList();
                // With a category already set, message 1 is queued so the series popup opens right
                // after the brand list, without a tap.
                if (!TextUtils.isEmpty(activity.categoryId)) {
                    activity.handler.sendEmptyMessage(1);
                }
                break;
            case 1:
                // 显示车系列表
                activity.showSeriesPopup(activity.categoryId, activity.categoryName);
                // Only this path attaches the dismiss listener, so closing this popup finishes the
                // activity. Message 4 shows the popup without it.
                activity.seriesPopup.setOnDismissListener(new CarSeriesDismissListener2(this));
                break;
            case 2:
                // 加载失败
                activity.contentLayout.setVisibility(View.VISIBLE);
                // contentLayout is made visible again only here, and a tap on emptyLayout restarts
                // loadBrands.
                activity.emptyLayout.setOnClickListener(new CarSeriesRetryClickListener(this));
                break;
            case 4:
                NetUtils.logPoint("242-2");
                activity.showSeriesPopup(activity.categoryId, activity.categoryName);
                break;
            default:
                break;
        }
    }

}
