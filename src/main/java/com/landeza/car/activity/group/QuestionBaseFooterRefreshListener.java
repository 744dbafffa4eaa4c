/*
 * Handles a pull-up footer refresh on QuestionBaseFragment by logging a point and calling
 * fetchData(false, false, true) with pageNumber left unchanged.
 */
package com.landeza.car.activity.group;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.PullToRefreshView.OnFooterRefreshListener;

class QuestionBaseFooterRefreshListener implements OnFooterRefreshListener {

    final QuestionBaseFragment fragment;

    QuestionBaseFooterRefreshListener(QuestionBaseFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        NetUtils.logPoint("117-6");
        fragment.fetchData(false, false, true);
        // The footer closes on a fixed 1000 ms timer and does not wait for fetchData's response.
        fragment.refreshView.postDelayed(new QuestionBaseFooterDoneTask(this), 1000);
    }
}
