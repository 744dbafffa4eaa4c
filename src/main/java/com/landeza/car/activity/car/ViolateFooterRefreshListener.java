/*
 * Pulling up at the footer requests more violations. Unlike the header listener, it leaves pageNum
 * unchanged, so paging continues from the current value.
 */
package com.landeza.car.activity.car;

import com.landeza.car.widget.PullToRefreshView;

class ViolateFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
    final ViolateRegulationActivity activity;

    ViolateFooterRefreshListener(ViolateRegulationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        activity.requestViolateList();
    }
}
