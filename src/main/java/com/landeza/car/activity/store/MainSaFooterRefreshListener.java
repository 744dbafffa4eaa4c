/*
 * Load-more listener for MainSaListActivity. It asks the activity to load the next stores and
 * posts MainSaFooterRefreshTask to close the footer indicator 100 ms later.
 */
package com.landeza.car.activity.store;

import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.PullToRefreshView.OnFooterRefreshListener;

class MainSaFooterRefreshListener implements OnFooterRefreshListener {

    final MainSaListActivity activity;

    MainSaFooterRefreshListener(MainSaListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {

        activity.loadStores();

        activity.refreshView.postDelayed(new MainSaFooterRefreshTask(this), 100);
    }
}
