package com.landeza.car.activity.store;

import android.support.v7.widget.RecyclerView;

import com.landeza.car.util.NetUtils;

class ScrollStatsListener extends android.support.v7.widget.by {
    final TestStoreDetailActivity activity;

    ScrollStatsListener(TestStoreDetailActivity testStoreDetailActivity) {
        this.activity = testStoreDetailActivity;
    }

    @Override
    public void a(RecyclerView recyclerView, int i) {
        // Keeps the base behaviour and logs a statistics point on each call.
        super.a(recyclerView, i);
        NetUtils.logPoint("165-5");
    }
}
