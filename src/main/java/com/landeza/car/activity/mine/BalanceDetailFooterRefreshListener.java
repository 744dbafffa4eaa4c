/*
 * Sends every footer pull on the balance-detail list to the activity's loadDetails. The listener
 * keeps no state of its own.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.PullToRefreshView.OnFooterRefreshListener;

class BalanceDetailFooterRefreshListener implements OnFooterRefreshListener {

    private final BalanceDetailActivity activity;

    BalanceDetailFooterRefreshListener(BalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        activity.loadDetails();
    }
}
