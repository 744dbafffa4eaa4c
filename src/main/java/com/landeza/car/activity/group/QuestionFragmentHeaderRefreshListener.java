/*
 * Handles a pull-down header refresh on QuestionFragment: it logs a point, resets paging to 0,
 * reloads questions, and reloads raiders and articles when none are present.
 */
package com.landeza.car.activity.group;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.HTPullToRefreshView;
import com.landeza.car.widget.HTPullToRefreshView.OnHeaderRefreshListener;

class QuestionFragmentHeaderRefreshListener implements OnHeaderRefreshListener {

    final QuestionFragment fragment;

    QuestionFragmentHeaderRefreshListener(QuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onHeaderRefresh(HTPullToRefreshView view) {
        NetUtils.logPoint("117-7");
        fragment.pageNumber = 0;
        fragment.refreshData(true, true);
        // Raiders and articles reload only when getRaiderCount returns 0.
        if (fragment.getRaiderCount() == 0) {
            fragment.loadRaiders();
            fragment.loadArticles();
        }
    }
}
