/*
 * Posted by HeaderRefreshListener3 to stop the pullRefreshView header animation after its delay.
 */
package com.landeza.car.activity.group;

class HeaderRefreshDone implements Runnable
{
	final HeaderRefreshListener3 listener;
	
	HeaderRefreshDone(HeaderRefreshListener3 listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		listener.activity.pullRefreshView.onHeaderRefreshComplete();
	}

}
