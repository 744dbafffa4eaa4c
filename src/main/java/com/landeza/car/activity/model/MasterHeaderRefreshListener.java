/*
 * On a header pull, resets pageNumber to 0, so MasterListCallback clears the list before adding
 * the first page. It then reloads and ends the header animation after 1000 ms.
 */
package com.landeza.car.activity.model;

import com.landeza.car.widget.PullToRefreshView;

class MasterHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener
{
    MasterHeaderRefreshListener(MasterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view)
    {
        activity.pageNumber = 0;
        activity.loadMasters();
        activity.handler.postDelayed(new HeaderRefreshRunnable(this), 1000);
    }

    final MasterActivity activity;
}
