/*
 * Drives TroubleProjectActivity's screen on the main thread. Message 0 shows the content and puts
 * partItems in the adapter. Message 1 uploads pendingUrls and reports to refreshHandler. Message 2
 * shows the loading frame in place of the content.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.landeza.car.util.CommonUtils;

class ProjectHandler extends Handler
{
	final TroubleProjectActivity activity;
	
	ProjectHandler(TroubleProjectActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// Hidden on every message; only case 2 turns it back on.
		activity.loadingFrame.setVisibility(View.GONE);
		switch (msg.what)
		{
			case 0:
			{
				activity.contentLayout.setVisibility(View.VISIBLE);
				activity.partAdapter.setItems(activity.partItems);
			}
			break;
			case 1:
			{
				CommonUtils.uploadImages(activity.pendingUrls, activity.refreshHandler);
			}
			break;
			case 2:
			{
				activity.loadingFrame.setVisibility(View.VISIBLE);
				activity.contentLayout.setVisibility(View.GONE);
			}
			break;

			default:
				break;
		}
	}

}
