/*
 * Handles a pull-down header refresh on the answer list: it logs a point, resets paging, reloads,
 * then closes the header after one second.
 */
package com.landeza.car.activity.group;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.PullToRefreshView.OnHeaderRefreshListener;

class AnswerListHeaderRefreshListener implements OnHeaderRefreshListener {

    final QuestionAnswerListActivity activity;
    AnswerListHeaderRefreshListener(QuestionAnswerListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        NetUtils.logPoint("160-3");
        // pageNumber must be 0 before initIntentData runs so the reload starts from the first
        // page; the footer refresh skips this reset.
        activity.pageNumber = 0;
        activity.initIntentData();
        activity.refreshView.postDelayed(new AnswerListHeaderDoneTask(this), 1000);
    }
}
