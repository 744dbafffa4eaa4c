/*
 * Reloads CategoryActivity from the first page when the list is pulled from the top, logging point
 * "181-3" first.
 */
package com.landeza.car.activity.group;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;

class HeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener{

    final CategoryActivity categoryActivity;

    HeaderRefreshListener(CategoryActivity activity) {
        this.categoryActivity = activity;
    }

    @Override
    public void onHeaderRefresh(final PullToRefreshView view) {
        NetUtils.logPoint("181-3");
        // With pageNumber at 0, QuestionListCallback clears the old questions before it adds the
        // new page.
        categoryActivity.pageNumber = 0;
        categoryActivity.refreshData();
    }
}
