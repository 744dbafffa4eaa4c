/*
 * Handles a pull-down on the results list. It restarts paging, searches again, and closes the
 * header refresh after one second.
 */
package com.landeza.car.activity.model;

import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.PullToRefreshView.OnHeaderRefreshListener;

class SearchHeaderRefreshListener implements OnHeaderRefreshListener {
    final SearchAddPopup activity;

    SearchHeaderRefreshListener(SearchAddPopup activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Paging restarts at 0 before the search, and PoiSearchListener advances it again as pages
        // arrive.
        activity.pageIndex = 0;
        activity.loadCityThenSearch();
        activity.handler.postDelayed(new HeaderRefreshCompleteTask(this), 1000L);
    }
}
