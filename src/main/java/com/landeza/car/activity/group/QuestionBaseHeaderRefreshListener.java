/*
 * Handles a pull-down header refresh on QuestionBaseFragment: it logs a point, resets paging,
 * calls refreshData, then closes the header after one second.
 */
package com.landeza.car.activity.group;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.PullToRefreshView.OnHeaderRefreshListener;

class QuestionBaseHeaderRefreshListener implements OnHeaderRefreshListener {

    final QuestionBaseFragment fragment;

    QuestionBaseHeaderRefreshListener(QuestionBaseFragment fragment){
        this.fragment = fragment; 
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        NetUtils.logPoint("117-7");
        // Resetting to 0 before refreshData makes the reload start from the first page, while the
        // footer refresh keeps the current page.
        fragment.pageNumber = 0;
        fragment.refreshData(true, false, false);
        fragment.refreshView.postDelayed(new QuestionBaseHeaderDoneTask(this), 1000);
    }
}
