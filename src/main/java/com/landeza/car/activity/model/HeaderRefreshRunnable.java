/*
 * Ends the header refresh animation on MasterActivity's pull-to-refresh view, reaching the
 * activity through the listener that posted it.
 */
package com.landeza.car.activity.model;

class HeaderRefreshRunnable implements Runnable
{
    HeaderRefreshRunnable(MasterHeaderRefreshListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.activity.refreshView.onHeaderRefreshComplete();
    }

    final MasterHeaderRefreshListener listener;
}
