/*
 * Triggers an automatic refresh of CategoryActivity's pull-to-refresh view each time it is run.
 */
package com.landeza.car.activity.group;

class AutoRefreshRunnable implements Runnable{

    final CategoryActivity categoryActivity;

    AutoRefreshRunnable(CategoryActivity activity) {
        this.categoryActivity = activity;
    }

    @Override
    public void run() {
        categoryActivity.refreshView.autoRefresh();
    }
}
