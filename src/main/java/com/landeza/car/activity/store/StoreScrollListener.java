/*
 * Scroll listener for the store list. It records log point 162-4 on each scroll state change, such
 * as starting or stopping a fling, and does nothing in onScroll.
 */
package com.landeza.car.activity.store;

import android.widget.AbsListView;

import com.landeza.car.util.NetUtils;

class StoreScrollListener implements AbsListView.OnScrollListener {
    final StorePageFragment fragment;

    StoreScrollListener(StorePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        NetUtils.logPoint("162-4");
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
