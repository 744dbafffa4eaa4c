/*
 * On a footer pull, loads masters without resetting pageNumber, so the next page is appended. It
 * also posts a FooterRefreshRunnable that ends the footer animation after 1000 ms, whether or not
 * the load has finished.
 */
package com.landeza.car.activity.model;

import com.landeza.car.widget.PullToRefreshView;

class MasterFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener
{
    MasterFooterRefreshListener(MasterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view)
    {
        activity.loadMasters();
        activity.handler.postDelayed(new FooterRefreshRunnable(this), 1000);
    }

    final MasterActivity activity;
}
