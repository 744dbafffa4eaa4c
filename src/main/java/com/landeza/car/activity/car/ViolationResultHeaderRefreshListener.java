/*
 * On a pull from the top, resets to the first page and reloads the violations.
 */
package com.landeza.car.activity.car;

import com.landeza.car.widget.PullToRefreshView;

class ViolationResultHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {

    final ViolationResultActivity activity;

    ViolationResultHeaderRefreshListener(ViolationResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting to 0 before loadViolations makes a header pull restart from the first page.
        activity.pageNumber = 0;
        activity.loadViolations();

        // The header spinner is stopped after one second whether or not the load has finished.
        activity.refreshView.postDelayed(new ViolationResultHeaderRefreshTask(this), 1000);

    }
}
