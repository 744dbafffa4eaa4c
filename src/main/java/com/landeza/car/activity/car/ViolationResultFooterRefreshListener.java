/*
 * On a pull from the bottom, loads more violations without resetting pageNumber, so loading
 * continues from the activity's current page.
 */
package com.landeza.car.activity.car;

import com.landeza.car.widget.PullToRefreshView;

class ViolationResultFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {

    final ViolationResultActivity activity;

    ViolationResultFooterRefreshListener(ViolationResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        activity.loadViolations();
        // The footer spinner is stopped after one second whether or not the load has finished.
        activity.refreshView.postDelayed(new ViolationResultFooterRefreshTask(this), 1000);
    }
}
