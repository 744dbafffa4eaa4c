/*
 * Handles a pull-up at the end of the list. It asks the popup to search again and closes the
 * footer refresh after one second.
 */
package com.landeza.car.activity.model;

import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.PullToRefreshView.OnFooterRefreshListener;

class SearchFooterRefreshListener implements OnFooterRefreshListener {
    final SearchAddPopup activity;

    SearchFooterRefreshListener(SearchAddPopup activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Unlike the header refresh, pageIndex is left unchanged here.
        activity.loadCityThenSearch();
        // The one-second timer ends the refresh state whether or not results have arrived.
        activity.handler.postDelayed(new FooterRefreshCompleteTask(this), 1000L);
    }
}
