/*
 * On a pull-down, empties the pay list in place, reloads it, and ends the header spinner after one
 * second whether or not the reply has arrived.
 */
package com.landeza.car.activity.mine.fragment;

import com.landeza.car.widget.PullToRefreshView;

class PayHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final PayFragment owner;

    PayHeaderRefreshListener(PayFragment orderFragment) {
        owner=orderFragment;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if(owner.maintenances!=null){
            owner.maintenances.clear();;
        }
        owner.loadData();
        owner.refreshView.postDelayed(new PayHeaderRunnable(this), 1000);
    }
}
