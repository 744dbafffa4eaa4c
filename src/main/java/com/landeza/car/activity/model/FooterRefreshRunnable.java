/*
 * Ends the footer refresh animation on MasterActivity's pull-to-refresh view, reaching the
 * activity through the listener that posted it.
 */
package com.landeza.car.activity.model;

class FooterRefreshRunnable implements Runnable
{
    FooterRefreshRunnable(MasterFooterRefreshListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.activity.refreshView.onFooterRefreshComplete();
    }

    final MasterFooterRefreshListener listener;
}
