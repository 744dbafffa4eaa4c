package com.landeza.car.wheelview;

/**
 * Snaps the wheel to its nearest item once a fling has run.
 */
class SnapRunnable implements Runnable
{
	final TimeWheelView view;

	SnapRunnable(final TimeWheelView view)
	{
		this.view = view;
	}

	@Override
	public void run()
	{
		this.view.snapToCurrentItem();
	}
}
