/*
 * Pull-down listener for MainSaListActivity. It resets paging, logs a point, reloads stores and
 * posts MainSaHeaderRefreshTask to close the header indicator after 100 ms.
 */
package com.landeza.car.activity.store;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.PullToRefreshView.OnHeaderRefreshListener;

class MainSaHeaderRefreshListener implements OnHeaderRefreshListener {

    final MainSaListActivity activity;

    MainSaHeaderRefreshListener(MainSaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

        // Zero makes MainSaLoadCallback count the next response as page 1, and page 1 clears the
        // old entries before adding the new ones.
        activity.pageNumber = 0;
        NetUtils.logPoint("168-4");
        activity.loadStores();

        activity.refreshView.postDelayed(new MainSaHeaderRefreshTask(this), 100);
    }
}
