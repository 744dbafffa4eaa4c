/*
 * Records a log point on every scroll state change of the RecyclerView it is attached to,
 * including the return to idle, so one drag and fling can log up to three times.
 */
package com.landeza.car.activity.store;

import android.support.v7.widget.RecyclerView;

import com.landeza.car.util.NetUtils;

class ScrollStatsListener extends RecyclerView.OnScrollListener {
    final TestStoreDetailActivity activity;

    ScrollStatsListener(TestStoreDetailActivity testStoreDetailActivity) {
        this.activity = testStoreDetailActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        NetUtils.logPoint("165-5");
    }
}
