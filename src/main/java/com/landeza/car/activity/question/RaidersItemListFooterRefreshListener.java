/*
 * Pulling up the list footer loads the next page of questions, keeping pageNumber so new results
 * are appended to the current ones.
 */
package com.landeza.car.activity.question;

import com.landeza.car.widget.PullToRefreshView;

class RaidersItemListFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
    final RaidersItemListActivity activity;

    RaidersItemListFooterRefreshListener(RaidersItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        activity.loadQuestions();
    }
}
