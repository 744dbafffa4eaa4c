/*
 * Handles a pull-up footer refresh on the answer list: it logs a point, reloads through
 * initIntentData without touching pageNumber, then schedules the footer to close.
 */
package com.landeza.car.activity.group;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.PullToRefreshView.OnFooterRefreshListener;

class AnswerListFooterRefreshListener implements OnFooterRefreshListener {

    final QuestionAnswerListActivity activity;
    AnswerListFooterRefreshListener(QuestionAnswerListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        NetUtils.logPoint("160-4");
        activity.initIntentData();
        // The footer closes after a fixed 1000 ms, whether or not the reload has finished.
        activity.refreshView.postDelayed(new AnswerListFooterDoneTask(this), 1000);
    }

}
