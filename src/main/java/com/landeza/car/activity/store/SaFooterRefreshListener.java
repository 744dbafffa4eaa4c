/*
 * Load-more listener for SaListActivity. It calls loadStores and posts SaFooterRefreshTask to
 * close the footer indicator 100 ms later.
 */
package com.landeza.car.activity.store;

import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.PullToRefreshView.OnFooterRefreshListener;

class SaFooterRefreshListener implements OnFooterRefreshListener {

    final SaListActivity activity;

    SaFooterRefreshListener(SaListActivity saListActivity) {
        activity = saListActivity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {

        activity.loadStores();

        activity.refreshView.postDelayed(new SaFooterRefreshTask(this), 100);
    }
}
