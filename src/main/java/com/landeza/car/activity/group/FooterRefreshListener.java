/*
 * Loads the next page of CategoryActivity when the list is pulled from the bottom. It logs point
 * "181-4" first and leaves pageNumber as it is, so refreshData continues from the current page.
 */
package com.landeza.car.activity.group;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;

class FooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener{

    final CategoryActivity categoryActivity;

    FooterRefreshListener(CategoryActivity activity) {
        this.categoryActivity = activity;
    }

    @Override
    public void onFooterRefresh(final PullToRefreshView view) {
        NetUtils.logPoint("181-4");
        categoryActivity.refreshData();
    }
}
