/*
 * Posted by ProjectHeaderRefreshListener to stop the refreshView header animation after its delay.
 */
package com.landeza.car.activity.group;

class ProjectHeaderRefreshDone implements Runnable
{
	final ProjectHeaderRefreshListener listener;
	
	ProjectHeaderRefreshDone(ProjectHeaderRefreshListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		listener.activity.refreshView.onHeaderRefreshComplete();
	}

}
