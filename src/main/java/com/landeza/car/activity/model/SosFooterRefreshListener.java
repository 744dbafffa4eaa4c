/*
 * Handles a pull-up at the end of the SOS address list. It searches again and closes the footer
 * refresh after one second.
 */
package com.landeza.car.activity.model;

import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.PullToRefreshView.OnFooterRefreshListener;

class SosFooterRefreshListener implements OnFooterRefreshListener {
    final SosAddChooseActivity activity;

    SosFooterRefreshListener(SosAddChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        activity.loadCityThenSearch();
        // The one-second timer ends the refresh state whether or not results have arrived.
        activity.handler.postDelayed(new SosFooterRefreshCompleteTask(this), 1000L);
    }
}
