/*
 * Pull-down listener for SaListActivity. It resets pageNumber to 0, logs a point, reloads stores
 * and closes the header indicator 100 ms later.
 */
package com.landeza.car.activity.store;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.PullToRefreshView.OnHeaderRefreshListener;

class SaHeaderRefreshListener implements OnHeaderRefreshListener {

    final SaListActivity activity;

    SaHeaderRefreshListener(SaListActivity ac) {
        activity = ac;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

        // SaLoadCallback clears stores when it sees pageNumber 0, so this reset makes the next
        // page replace the list.
        activity.pageNumber = 0;
        NetUtils.logPoint("168-4");
        activity.loadStores();

        activity.refreshView.postDelayed(new SaHeaderRefreshTask(this), 100);
    }
}
