package com.landeza.car.wheelview;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 runs the next queued step of the view, message 2 reports the end of its scroll.
 */
class ScrollHandler extends Handler
{
	final ScrollableView view;

	ScrollHandler(final ScrollableView view)
	{
		this.view = view;
	}

	@Override
	public void handleMessage(final Message msg)
	{
		switch (msg.what)
		{
		case 1:
			ScrollableView.dispatchNextStep(this.view);
			break;
		case 2:
			ScrollableView.dispatchScrollEnd(this.view);
			break;
		}
	}
}
