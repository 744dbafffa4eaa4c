/*
 * Pulling the header down restarts at page zero, so the next successful load clears the current
 * items before adding the fresh page.
 */
package com.landeza.car.activity.question;

import com.landeza.car.widget.PullToRefreshView;

class RaidersItemListHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final RaidersItemListActivity activity;

    RaidersItemListHeaderRefreshListener(RaidersItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        activity.pageNumber = 0;
        activity.loadQuestions();
    }
}
